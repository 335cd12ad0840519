/*
 * Draws the touch controls over the gallery room and turns touches and keys into calls on the
 * room's Action methods. The controls are an arrow pad, the A and B buttons, two logos that open
 * links, a scores and a credits button, and an inventory strip that widens with the reached level.
 * On each frame with a nonzero delta, render draws everything and then polls the first two
 * pointers, mapping each to camera space before hit-testing. Keyboard input goes through the inner
 * Clavier, which shares the inherited occuped flag with render so that a held arrow key is not
 * released by the touch loop.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.Ressource;
import ch.ixlavex.heiglab.input.Action;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.IntBuffer;

/**
 * Ui
 */
public class GameUIGallery extends GameUI {


    Rectangle pauseB;
    /**
     * Raw pointer position in screen pixels, with y growing downward.
     */
    float tapX, tapY;

    /**
     * Reused on every frame: tap3 holds the unprojected point and tap2 its x and y for the
     * Rectangle tests.
     */
    Vector2 tap2 = new Vector2();
    Vector3 tap3 = new Vector3();

    /**
     * Latches for B and A. Each is set when its button fires and cleared only on a frame where no
     * polled pointer is on it, so a held press fires once.
     */
    boolean touchB = false;
    boolean touchA = false;
    /**
     * Recomputed on every input frame: whether any polled pointer is on A or B at the moment.
     */
    boolean pointA = false;
    boolean pointB = false;
    /**
     * Latch of the two logos: a press opens its link once, on its first frame.
     */
    boolean touchLien = false;
    /**
     * Fraction from 0 to 1 of the inventory image that is shown.
     */
    float level = 0;

    /**
     * Object sur lequel l'appel de fonction doit etre appliqué
     */
    Action action;
    /**
     * Handed to the credits, scores and pause screens built from this UI.
     */
    Screen current;

    OrthographicCamera camera;
    Texture fleche, boutonA, boutonB, quitter, reds, heig, scores, credits, inv;

    Rectangle flecheZone, buttA, buttB, flecheHaut, flecheBas, flecheGauche, flecheDroit, redsB, heigB, scoresB, creditsB;
    TextureRegion invRegion;
    Rectangle invZone;

    public GameUIGallery(MainGame game, Room room, Screen screen) {
        super(game, room, screen);
        action = room;
        current = screen;
        float width  = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();

        camera = new OrthographicCamera();
        camera.setToOrtho(false, width, height);

        fleche = game.loader.getManager().get(Ressource.uiFleche);
        boutonA = game.loader.getManager().get(Ressource.uiButtonA);
        boutonB = game.loader.getManager().get(Ressource.uiButtonB);
        quitter = game.loader.getManager().get(Ressource.uiCroix);
        reds = game.loader.getManager().get(Ressource.uiReds);
        heig = game.loader.getManager().get(Ressource.uiHeig);
        scores = game.loader.getManager().get(Ressource.uiPodium);
        credits = game.loader.getManager().get(Ressource.uiCredit);
        inv = game.loader.getManager().get(Ressource.uiInv);


        fleche.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        boutonA.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        boutonB.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        quitter.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        reds.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        heig.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        scores.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        credits.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;
        inv.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear) ;

        // Sizes are scaled so the pad is 200 px at a height of 650. For example, at a height of
        // 650 the pad starts at (32.5, 32.5) and the up arrow spans x 97.5 to 167.5 and y 167.5 to
        // 237.5.
        float flecheRatio = height/650;
        flecheZone = new Rectangle(0.05f*height,0.05f*height, 200*flecheRatio, 200*flecheRatio);
        // A sits 0.05·h from the right edge and 0.2·h up. B sits further left and lower, and both
        // are 0.13·h square.
        buttA = new Rectangle(width - 0.05f*height - 0.13f*height, 0.2f*height,  0.13f*height, 0.13f*height);
        buttB = new Rectangle(width - 0.2f*height - 0.13f*height, 0.05f*height,  0.13f*height, 0.13f*height);
        flecheHaut = new Rectangle(0.05f*height + 65*flecheRatio,0.05f*height + 135*flecheRatio, 70*flecheRatio, 70*flecheRatio);
        flecheBas = new Rectangle(0.05f*height  + 65*flecheRatio,0.05f*height , 70*flecheRatio, 65*flecheRatio);
        flecheGauche = new Rectangle(0.05f*height ,0.05f*height + 65*flecheRatio, 70*flecheRatio, 70*flecheRatio);
        flecheDroit = new Rectangle(0.05f*height + 140*flecheRatio, 0.05f*height + 65*flecheRatio , 70*flecheRatio, 70*flecheRatio);

        // The logo widths are 2.43 and 2.68 times their height of 0.08·h, with heig placed left of
        // reds. Credits and scores stack at the right edge, at 0.88·h and 0.73·h.
        redsB = new Rectangle(width - 0.05f*height - 0.10f*height - 0.1f*height*2.43f, 0.88f*height, 0.08f*height*2.43f, 0.08f*height);
        heigB = new Rectangle(width - 0.07f*height - 0.10f*height - 0.1f*height*2.43f - 0.1f*height*2.68f, 0.88f*height, 0.08f*height*2.68f, 0.08f*height);
        scoresB = new Rectangle(width - 0.05f*height - 0.10f*height, 0.73f*height, 0.1f*height, 0.1f*height*1.35f);
        creditsB = new Rectangle(width - 0.05f*height - 0.10f*height, 0.88f*height, 0.1f*height*0.89f, 0.1f*height);

        // The stages before the first numbered level show no inventory. Each later level reveals
        // more of it.
        switch (game.state.getLevel()){
            case LEVEL0:
            case STORY:
            case FLOOR:
                level = 0;
                break;
            case LEVEL1:
                level = 0.25f;
                break;
            case LEVEL2:
                level = 0.475f;
                break;
            case LEVEL3:
                level = 0.75f;
                break;
            case LEVEL4:
                level = 1;
                break;
            default:
                level = 0;
                break;
        }

        // The region takes the left part of the texture. For example, at LEVEL2 with a 1000 px
        // wide image it keeps 475 px, and on a 650 px screen the zone is 65·4.54·0.475 ≈ 140 px
        // wide.
        invRegion = new TextureRegion(inv, (int) (inv.getWidth() * level), inv.getHeight());
        invZone = new Rectangle(0.05f*height, 0.875f*height, 0.1f*height * 4.54f * level, 0.1f*height);


    }

    @Override
    public void render(float delta) {
        camera.update();
        final IntBuffer buf = BufferUtils.newIntBuffer(16);
        Gdx.gl.glGetIntegerv(GL20.GL_MAX_TEXTURE_SIZE, buf);
        buf.get();
            batch.setProjectionMatrix(camera.combined);

        // With a zero delta only the top row and the inventory are drawn, and input is neither
        // polled nor dispatched.
        if (delta != 0) {
            batch.begin();
            batch.setColor(1,1,1,1);
            batch.draw(fleche, flecheZone.x , flecheZone.y ,flecheZone.width,flecheZone.height);

            batch.draw(boutonA, buttA.x , buttA.y, buttA.width,buttA.height);
            batch.draw(boutonB, buttB.x , buttB.y,buttB.width,buttB.height);
            batch.draw(reds,redsB.x , redsB.y, redsB.width, redsB.height);
            batch.draw(heig,heigB.x , heigB.y, heigB.width, heigB.height);
            batch.draw(scores,scoresB.x , scoresB.y, scoresB.width, scoresB.height);
            batch.draw(credits,creditsB.x , creditsB.y, creditsB.width, creditsB.height);
            batch.draw(invRegion, invZone.x, invZone.y, invZone.width, invZone.height);
            batch.end();



             //pour chaque input effectué
            int i = 0;
            boolean touched = false;
            boolean pointLien = false;
            pointA = false;
            pointB = false;
            // As in GameUI, the first two pointers are polled, whichever of them is down.
            for(; i < 2; i++){
                if(!Gdx.input.isTouched(i)) continue;
                tapX = Gdx.input.getX(i);
                tapY = Gdx.input.getY(i);

                tap3.set(tapX, tapY , 0);
                // The camera is set up with y growing upward, so unprojecting flips y. A tap near
                // the top of the screen lands near the top of the zones.
                camera.unproject(tap3);
                tap2.set(tap3.x, tap3.y);

                // The logos are latched like A and B below; credits and scores switch screen at
                // once.
                if(redsB.contains(tap2) && !touchLien){
                    game.url.fetchTo("http://www.lab.example");
                }
                if(heigB.contains(tap2) && !touchLien){
                    game.url.fetchTo("http://www.school.example");
                }
                if(redsB.contains(tap2) || heigB.contains(tap2)) pointLien = true;
                // Credits is tested on its own, but scores heads the arrow chain. A pointer on
                // scores is therefore not tested against the arrows in the same pass.
                if(creditsB.contains(tap2)){
                    game.setScreen(new CreditsScreen(game, current));
                }
                if(scoresB.contains(tap2)){
                    game.setScreen(new ScoreScreen(game, current));
                }
                else if(flecheGauche.contains(tap2)){
                    action.left();
                    touched = true;
                }
                else if(flecheHaut.contains(tap2)) {
                    action.up();
                    touched = true;
                }
                else if(flecheBas.contains(tap2)){
                    action.down();
                    touched = true;
                }
                else if(flecheDroit.contains(tap2)){
                    action.right();
                    touched = true;
                }
                // A fires on the first frame its latch is clear, and B below works the same way.
                if(buttA.contains(tap2) && !touchA) {
                    touchA = true;
                    action.tapA();
                }
                if(buttA.contains(tap2)) pointA = true;
                if (buttB.contains(tap2) && !touchB) {
                    touchB = true;
                    action.tapB();
                }
                if(buttB.contains(tap2)) pointB = true;
            }
            // A latch is released only once no pointer covers its button, which allows the next
            // press.
            if(!pointB && touchB) touchB = false;
            if(!pointA && touchA) touchA = false;
            // The logo latch follows this frame's contact directly, so lifting off both logos
            // re-arms them.
            touchLien = pointLien;

            // Called on every frame in which no pointer is on an arrow and no arrow key is held.
            if(!touched && !occuped) {
                action.release();
            }
        }
        else{
            batch.begin();
            batch.setColor(1,1,1,1);
            batch.draw(reds,redsB.x , redsB.y, redsB.width, redsB.height);
            batch.draw(heig,heigB.x , heigB.y, heigB.width, heigB.height);
            batch.draw(scores,scoresB.x , scoresB.y, scoresB.width, scoresB.height);
            batch.draw(credits,creditsB.x , creditsB.y, creditsB.width, creditsB.height);
            batch.draw(invRegion, invZone.x, invZone.y, invZone.width, invZone.height);
            batch.end();

        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Keyboard input goes through Clavier while this UI is shown, replacing the previous
        // processor. An arrow released while another screen was shown no longer holds anything.
        occuped = false;
        Gdx.input.setInputProcessor(new Clavier());
    }

    /**
     * Forwards keys to the same Action. Only one arrow key drives movement at a time, guarded by
     * occuped.
     */
    class Clavier extends InputAdapter{
        boolean buttonB;
        boolean left = false;
        boolean right = false;
        boolean up = false;
        boolean down = false;
        boolean a = false;
        boolean b = false;

        @Override
        public boolean keyDown(int keycode)
        {

            // ENTER opens the pause screen with the room's map, whatever occuped holds.
            if(keycode == Input.Keys.ENTER) {
                game.setScreen(new PauseScreen(game, current, room.map));
            }
            else if (keycode == Input.Keys.LEFT && !occuped) {
                action.release();
                action.left();
                occuped = true;
            }
            else if (keycode == Input.Keys.UP && !occuped) {
                action.release();
                action.up();
                occuped = true;
            }
            else if (keycode == Input.Keys.DOWN && !occuped) {
                action.release();
                action.down();
                occuped = true;
            }
            else if (keycode == Input.Keys.RIGHT && !occuped) {
                action.release();
                action.right();
                occuped = true;
            }
            else if(keycode == Input.Keys.Y){
                action.tapA();
                b = true;
            }


            // Every key down is reported as handled.
            return true;
        }

        @Override
        public boolean keyTyped(char character) {
            // Typed characters are left unconsumed.
            return false;
        }

        @Override
        public boolean keyUp(int keycode) {
            // Releasing any arrow key stops movement and frees occuped, whichever arrow set it.
            if (keycode == Input.Keys.LEFT) {
                action.release();
                occuped = false;
            }
            else if (keycode == Input.Keys.UP) {
                action.release();
                occuped = false;
            }
            else if (keycode == Input.Keys.DOWN) {
                action.release();
                occuped = false;
            }
            else if (keycode == Input.Keys.RIGHT) {
                action.release();
                occuped = false;
            }
            else if(keycode == Input.Keys.X) action.tapB();
            // Any other key stops movement, unless an arrow key still holds it.
            else if(!occuped) action.release();

            return true;
        }
    }


    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
