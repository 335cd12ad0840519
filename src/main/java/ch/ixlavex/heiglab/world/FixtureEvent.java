/*
 * Replaces a body's fixture with a new one built from the stored definition, and records the new
 * fixture on the body's Bob user data.
 */
package ch.ixlavex.heiglab.world;

import ch.ixlavex.heiglab.elements.Bob;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class FixtureEvent extends Event {
	Body body;
	Fixture f;
	FixtureDef def;
	
	public FixtureEvent(Body b, Fixture f, FixtureDef def){
		body = b;
		this.f = f;
		this.def = def;
	}
	
	@Override
	public void process() {
		body.destroyFixture(f);
		((Bob)body.getUserData()).currentFixture = body.createFixture(def);
	}

	@Override
	public void destroy() {
		
	}
}
