/*
 * Platform callback, held in MainGame.url, that receives a URL string.
 */
package ch.ixlavex.heiglab;

public interface FetchURL{
	public void fetchTo(String url);
}
