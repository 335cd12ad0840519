/*
 * Shows one room and runs it: each frame it advances the Box2D world at a fixed time step, moves a
 * camera that follows bob inside the room bounds, draws a slower-moving background through a
 * second camera, then draws the world's entities in layers and hands off to the UI. The
 * constructor chooses the music and UI, lays out the background strips, places bob in the gallery
 * according to the level just left, and cuts every sprite sheet into animations. Every drawing
 * helper reads the shared body list `array`, so render must refill it from the world before any of
 * them run. A single clock, `stateTime`, drives every looping animation.
 */
package ch.ixlavex.heiglab.screen;

import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.Ressource;
import ch.ixlavex.heiglab.elements.Aide;
import ch.ixlavex.heiglab.elements.Cable;
import ch.ixlavex.heiglab.elements.Chaise;
import ch.ixlavex.heiglab.elements.Drone;
import ch.ixlavex.heiglab.elements.Entity;
import ch.ixlavex.heiglab.elements.Gate;
import ch.ixlavex.heiglab.elements.Ground;
import ch.ixlavex.heiglab.elements.Light;
import ch.ixlavex.heiglab.elements.PC;
import ch.ixlavex.heiglab.elements.Pipe;
import ch.ixlavex.heiglab.elements.Table;
import ch.ixlavex.heiglab.elements.Train;
import ch.ixlavex.heiglab.elements.Trappe;
import ch.ixlavex.heiglab.elements.Wall;
import ch.ixlavex.heiglab.elements.WinElement;
import ch.ixlavex.heiglab.elements.Zombie;
import ch.ixlavex.heiglab.maps.Gallery;
import ch.ixlavex.heiglab.maps.Level0;
import ch.ixlavex.heiglab.maps.Level1;
import ch.ixlavex.heiglab.maps.Level2;
import ch.ixlavex.heiglab.maps.Level3;
import ch.ixlavex.heiglab.maps.Level4;
import ch.ixlavex.heiglab.maps.LevelFinal;
import ch.ixlavex.heiglab.maps.Levels;
import ch.ixlavex.heiglab.util.ScalingScreen;
import ch.ixlavex.heiglab.util.WorldProportion;
import ch.ixlavex.heiglab.world.Room;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.utils.Array;

/**
 * RoomScreen*
 * Nous avons une unique class RoomScreen pour gérer l'affichage
 * d'une room.
 */

public class RoomScreen extends AbstractScreen {
    /**
     * Background images are scaled so that a 1024-pixel-high image fills the screen height, and
     * their widths scale by the same factor; for example, on a 768-pixel screen a 2048-wide image
     * is drawn 1536 wide.
     */
    final static float BACKGROUND_IMG_HEIGHT = 1024f;
    Texture bg;
    Sprite spritebg;
    float deltaBob = 0;
    float lastPos = 0;
    Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer();
    /**
     * `getHeight()/4` is integer division, and the result becomes the number of screen pixels per
     * world unit, so four world units always span the screen height; at 720 pixels this is 180.
     */
    public float WORLD_TO_SCREEN = Gdx.graphics.getHeight()/4;
    /**
     * Refilled by world.getBodies on each render call, which clears it first, and then read by
     * afficheElement, afficheZombie and the two table loops in the same frame.
     */
    Array<Body> array = new Array<>();
    TextureRegion previous = null;
    /**
     * Frame time not yet simulated: render adds each delta and takes away whole steps of `dt`, and
     * what is left sets the interpolation fraction.
     */
    double accumulator = 0;
    double dt = 0.017;
    double min = 0.016; //60FPS
    double max = 0.0175; //57 FPS
    /**
     * Background strips with their x offsets in background-camera pixels, built once in the
     * constructor and drawn in list order, so later strips cover earlier ones where they overlap.
     */
    Array<Background> backgroundDispatch = new Array<>();
    TextureRegion lastRender = null;
    float bobPrevious = 0;
    /**
     * Copy of the main camera's combined matrix, taken on each frame after the background pass.
     */
    Matrix4 cam;


    /**
     * Room
     * Gestion des zones d'affichages
     */

    Room room;
    //Zone Camera
    OrthographicCamera camera;
    //Zone Camera Background
    OrthographicCamera cameraBg;
    //Class UI
    GameUI ui;

    //Textures bob
    Animation walkRightAnimation;
    Animation walkLeftAnimation;
    Animation crawlingRightAnimation;
    TextureRegion crawlingStopRight;
    Animation crawlingLeftAnimation;
    TextureRegion crawlingStopLeft;
    TextureRegion jumpLeft;
    TextureRegion jumpRight;
    TextureRegion pilote;
    Animation arretLeftAnimation;
    Animation arretRightAnimation;
    Animation climbAnimation;
    TextureRegion climbStop;
    Animation hangingLeftAnimation;
    TextureRegion stopHangLeft;
    Animation hangingRightAnimation;
    TextureRegion stopHangRight;
    Animation zombieLeft;
    Animation zombieRight;
    /**
     * Seconds since construction, advanced in render and passed to every getKeyFrame call, so all
     * looping animations share one clock.
     */
    float stateTime;
    Animation aideA;
    Animation aideB;
    Animation aideFleche;
    Animation drone;
    TextureRegion droneStop;
    Animation winElement;

    /**
     * public RoomScreen(MainGame game, Room newRoom, Object previousLevel)
     *
     * Args: Mainscreen + room + niveau précédent
     * La room possède les textures associées au theme
     * La class RoomScreen a beoin des textures pour créer les animations
     *
     * @param game
     * @param newRoom
     * @param previousLevel
     */


    public RoomScreen(MainGame game, Room newRoom, Object previousLevel) {
        super(game);
        room = newRoom;
        // Only GAME and PAUSE start a track; any other value leaves whatever music is playing
        // unchanged.
        switch (room.map.music){
            case GAME:
                game.musique.startGame();
                break;
            case PAUSE:
                game.musique.startPause();
                break;
        }

        // Both cameras get the same viewport from ScalingScreen with y pointing up; they differ
        // only in where render positions them.
        camera = new OrthographicCamera();
        camera.setToOrtho(false, ScalingScreen.getViewPortX(), ScalingScreen.getViewPortY());
        cameraBg = new OrthographicCamera();
        cameraBg.setToOrtho(false, ScalingScreen.getViewPortX(), ScalingScreen.getViewPortY());
        // Bob's starting x in screen pixels.
        lastPos = room.bob.getBody().getPosition().x * WORLD_TO_SCREEN;

        // The check uses the exact class, so only a Gallery map gets the gallery UI, and every
        // other map, including a subclass of Gallery, gets the plain GameUI.
        if (newRoom.map.getClass().equals(Gallery.class)) {
            ui = new GameUIGallery(game, room, this);
        } else
            ui = new GameUI(game, room, this);


        // In the gallery each listed background appears exactly once, placed side by side:
        // `tmpSize` collects each scaled width, so strip n starts where strip n-1 ends, and the
        // index `i` walks the same list as the loop.
        if(room.map.getClass().equals(Gallery.class)) {
            float tmpSize = 0;
            int i = 0;
            for(String s: newRoom.map.background){
                backgroundDispatch.add(new Background(tmpSize, newRoom.map.background.get(i)));
                tmpSize += ((Texture) game.loader.getManager().get(newRoom.map.background.get(i))).getWidth() * Gdx.graphics.getHeight()/BACKGROUND_IMG_HEIGHT;
                i++;
            }
            // A null previous level leaves bob where the room placed him; an object that is not a
            // Levels would throw a ClassCastException here.
            Levels last = (Levels)previousLevel;
            if(last != null){
                if(last.getClass().equals(Level1.class)){
                    // Pixel 500 of a 1024-high background is turned into world units: `500*H/1024`
                    // is integer arithmetic and the `*4f/H` converts screen pixels to world units.
                    // With H = 768 this gives 384000/1024 = 375, then 1500/768 ≈ 1.95, at height
                    // 1.1 and angle 0.
                    newRoom.bob.getBody().setTransform(500 * Gdx.graphics.getHeight() / 1024 * 4f/Gdx.graphics.getHeight(), 1.1f,0);
                }
                else if(last.getClass().equals(Level2.class)){
                    // Same conversion at 1506 background pixels; the spots are 1006 background
                    // pixels apart, so each earlier level has its own spot along the gallery.
                    newRoom.bob.getBody().setTransform(1506 * Gdx.graphics.getHeight() / 1024 * 4f/Gdx.graphics.getHeight(), 1.1f, 0);
                }
                else if(last.getClass().equals(Level3.class)){
                    newRoom.bob.getBody().setTransform(2512 * Gdx.graphics.getHeight() / 1024 * 4f/Gdx.graphics.getHeight(), 1.1f, 0);
                }
                else if(last.getClass().equals(Level4.class)||last.getClass().equals(LevelFinal.class)){
                    // Level4 and LevelFinal share the last spot; any other previous level, such as
                    // Level0, leaves bob unmoved.
                    newRoom.bob.getBody().setTransform(3518 * Gdx.graphics.getHeight() / 1024 * 4f/Gdx.graphics.getHeight(), 1.1f, 0);
                }
            }
        }
        else {
            // Outside the gallery the background list is repeated in order, wrapping `current`
            // back to 0, until `tmpSize` reaches the limit computed from the room width. An empty
            // background list fails on the first get, and a limit of zero or less adds no strip.
            int current = 0;
            float tmpSize = 0;
            while (tmpSize < (int) (room.boundary.width * BACKGROUND_IMG_HEIGHT / WorldProportion.HEIGHT)) {
                backgroundDispatch.add(new Background(tmpSize, newRoom.map.background.get(current)));
                tmpSize += ((Texture) game.loader.getManager().get(newRoom.map.background.get(current))).getWidth() * Gdx.graphics.getHeight() / BACKGROUND_IMG_HEIGHT;
                current++;
                if (current >= newRoom.map.background.size)
                    current = 0;
            }
        }

        // Arguments are columns, rows and seconds per frame: a 4×2 walking sheet gives 8 frames at
        // 0.1 s, so one cycle lasts 0.8 s.
        walkRightAnimation =  createAnimation(((Texture) game.loader.getManager().get(newRoom.map.bobMarcheDroite)), 4, 2, 0.1f);
        walkLeftAnimation = createAnimation( ((Texture) game.loader.getManager().get(newRoom.map.bobMarcheGauche)), 4,2,0.1f);
        crawlingRightAnimation = createAnimation( ((Texture) game.loader.getManager().get(newRoom.map.bobRampeDroite)), 2,1,0.3f);
        // The still pose is the top-left cell of the same sheet, so it has to be cut with the same
        // column and row counts as the matching animation.
        crawlingStopRight = createPause(((Texture) game.loader.getManager().get(newRoom.map.bobRampeDroite)), 2, 1);
        crawlingLeftAnimation = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.bobRampeGauche)), 2,1,0.3f);
        crawlingStopLeft = createPause(((Texture)game.loader.getManager().get(newRoom.map.bobRampeGauche)), 2, 1);
        jumpLeft = new TextureRegion(((Texture)game.loader.getManager().get(newRoom.map.bobSauteGauche)));
        jumpRight = new TextureRegion(((Texture) game.loader.getManager().get(newRoom.map.bobSauteDroite)));
        pilote = new TextureRegion(((Texture) game.loader.getManager().get(newRoom.map.bobPilote)));
        arretLeftAnimation = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.bobArretGauche)), 2, 1, 0.3f);
        arretRightAnimation = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.bobArretDroite)), 2, 1, 0.3f);
        climbAnimation = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.bobClimb)), 2, 1, 0.2f);
        climbStop = createPause(((Texture) game.loader.getManager().get(newRoom.map.bobClimb)), 2, 1);
        hangingLeftAnimation = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.bobHangingGauche)), 2, 1, 0.2f);
        stopHangLeft = createPause(((Texture) game.loader.getManager().get(newRoom.map.bobHangingGauche)), 2, 1);
        hangingRightAnimation = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.bobHangingDroite)), 2, 1, 0.2f);
        stopHangRight = createPause(((Texture) game.loader.getManager().get(newRoom.map.bobHangingDroite)), 2, 1);
        zombieLeft = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.zombieLeft)), 4, 2, 0.2f);
        zombieRight = createAnimation( ((Texture) game.loader.getManager().get(newRoom.map.zombieRight)), 4, 2, 0.2f);
        stateTime = 0f;

        // The help animations come from shared Ressource assets rather than from the room's map,
        // so they look the same in every room.
        aideA = createAnimation(((Texture) game.loader.getManager().get(Ressource.aideA)), 2, 1, 1f/2f);
        aideB = createAnimation(((Texture) game.loader.getManager().get(Ressource.aideB)), 2, 1, 0.35f);
        aideFleche = createAnimation(((Texture) game.loader.getManager().get(Ressource.aideFleche)), 2, 1, 0.5f);
        // The drone sheet is one column by five rows, so its frames run from top to bottom: five
        // frames at 0.1 s.
        drone = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.drone)), 1, 5, 0.1f);
        droneStop = createPause(((Texture) game.loader.getManager().get(newRoom.map.drone)), 1, 5);
        winElement = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.winElement)), 1, 2, 0.3f);

        // Level0's win sheet is laid out as 2 columns by 1 row at 0.5 s per frame, so this
        // replaces the generic 1×2 animation built just above; it must come after that line.
        if(room.map.getClass().equals(Level0.class))
            winElement = createAnimation(((Texture) game.loader.getManager().get(newRoom.map.winElement)), 2, 1, 1f/2f);
    }


    /**
     * private Animation createAnimation(Texture t, int col, int row, float time)
     *
     * Permet de créer l'animation du personnage
     * @param t texture
     * @param col nombre de col
     * @param row nombre de ligne
     * @param time temps de boucle
     * @return animation
     */

    private Animation createAnimation(Texture t, int col, int row, float time) {
        // Cell size is the texture size divided by the counts using integer division, so leftover
        // pixels at the right or bottom edge are dropped. Frames are taken row by row, left to
        // right; for example, a 4×2 sheet gives frames 0 to 3 from the top row and 4 to 7 from the
        // bottom row.
        TextureRegion[][] regions = TextureRegion.split(t, t.getWidth() / col, t.getHeight() / row);
        TextureRegion[] walkFrames = new TextureRegion[row * col];
        int index = 0;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                walkFrames[index++] = regions[i][j];
                // Every region shares one texture, so this sets the same filter again for each
                // frame; the drawing code later sets its own filter on these textures before each
                // draw, which replaces this one.
                walkFrames[index-1].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            }
        }
        // The time given is the duration of one frame, and the looping getKeyFrame calls in this
        // class wrap the cycle endlessly.
        return new Animation(time, walkFrames);
    }


    /**
     *
     * private TextureRegion createPause(Texture t, int col, int row)
     *
     * Retourne une seule texture
     * @param t
     * @param col
     * @param row
     * @return
     */

    private TextureRegion createPause(Texture t, int col, int row ){
        // Cuts the sheet the same way as createAnimation but returns only the top-left cell, which
        // is the first frame of the matching animation.
        TextureRegion[][] regions = TextureRegion.split(t, t.getWidth() / col, t.getHeight() / row);
        regions[0][0].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        return regions[0][0];
    }

    /**
     *
     * public void setRoom(Room r)
     *
     * Permet d'updater écran
     * @param r
     */

    public void setRoom(Room r) {
        // Swaps only the room: the cameras, background strips, animations and UI built in the
        // constructor stay tied to the room given there.
        this.room = r;
    }


    /**
     *
     * @Override public void render(float delta)
     *
     * Fonction appelé en permanence par le jeu
     * @param delta
     */

    @Override public void render(float delta) {

            // Fixed-step loop. With a leftover of 0.005 and a delta of 0.04, the total of 0.045
            // runs two steps of 0.017 and leaves 0.011, which gives an alpha of about 0.65.
            accumulator += delta;
            stateTime += delta;

            if (delta > 0)
                while (accumulator >= dt) {
                    // Box2D is stepped with 6 velocity and 2 position iterations, and the room's
                    // own update then runs with the same step, so the game logic sees each physics
                    // step.
                    room.world.step((float) dt, 6, 2);
                    room.update((float) dt);
                    accumulator -= dt;
                }
            // Fraction of the next step already elapsed, from 0 up to below 1, passed on to
            // afficheBob.
            float alpha = (float) (accumulator / dt);



        // The follow uses a 50-pixel dead zone. If bob is more than 50 pixels left of centre, the
        // camera shifts so he ends up exactly 50 pixels left of it; for example, a camera at 600
        // with bob at 520 moves by −30 to 570. It does this only while the camera's left edge is
        // still right of boundary.x.
        if (camera.position.x - room.bob.getBody().getPosition().x * WORLD_TO_SCREEN > 50) {
            if (camera.position.x - camera.viewportWidth / 2 > room.boundary.x * WORLD_TO_SCREEN)
                camera.translate(-(camera.position.x - room.bob.getBody().getPosition().x * WORLD_TO_SCREEN - 50), 0);
        }
        // Mirror of the left case, applied only while the right edge is short of boundary.width,
        // which is used here as the room's right end in world units.
        if (room.bob.getBody().getPosition().x * WORLD_TO_SCREEN - camera.position.x > 50) {
            if (camera.position.x + camera.viewportWidth/2 < room.boundary.width * WORLD_TO_SCREEN)
                camera.translate((room.bob.getBody().getPosition().x * WORLD_TO_SCREEN) - camera.position.x - 50, 0);
        }

        // Hard clamp after following. The left clamp runs second, so in a room narrower than the
        // viewport the left edge takes priority.
        if(camera.position.x + camera.viewportWidth / 2 > room.boundary.width * WORLD_TO_SCREEN)
            camera.position.x = room.boundary.width * WORLD_TO_SCREEN - camera.viewportWidth / 2;
        // Same on the left: the left edge never ends before boundary.x.
        if(camera.position.x - camera.viewportWidth / 2 < room.boundary.x * WORLD_TO_SCREEN)
            camera.position.x = room.boundary.x * WORLD_TO_SCREEN + camera.viewportWidth / 2;



        // Rebuilds `combined` after the moves; it has to come before the background camera copies
        // the position and before the projection matrices are set.
        camera.update();
        // In the gallery the background moves exactly with the camera, so the bob placements in
        // world units above line up with the background pixels.
        if(room.map.getClass().equals(Gallery.class)) {
            cameraBg.position.set(camera.position);
        }
        else {
            // Parallax: the background camera moves at half the main camera's speed. With a 1280
            // viewport, a camera at 640 puts the background camera at 320 + 320 = 640, while a
            // camera at 1640 puts it at 820 + 320 = 1140, so the background has scrolled 500
            // pixels against 1000.
            cameraBg.position.set((camera.position.x / 2) + ScalingScreen.getViewPortX() / 4f, Gdx.graphics.getHeight() / 2, 0);
        }
        cameraBg.update();
        // Clears to white, which is what shows through wherever the background strips leave a gap.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // First pass: the background strips, drawn through the parallax camera.
        batch.setProjectionMatrix(cameraBg.combined);
        batch.begin();

        for(Background b: backgroundDispatch){
            Texture t = game.loader.getManager().get(b.name);
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // Each strip sits at its stored x offset and y 0, scaled to the full screen height
            // with its width scaled by the same factor.
            batch.draw(t, b.position, 0, t.getWidth()*Gdx.graphics.getHeight()/BACKGROUND_IMG_HEIGHT, Gdx.graphics.getHeight());
        }

        batch.end();
        cam = camera.combined.cpy();
        // Fills the shared body list for this frame before any of the helpers below read it.
        room.world.getBodies(array);
        batch.setProjectionMatrix(camera.combined);

        batch.begin();
        // The call order sets the layers, since each later draw covers earlier ones; each call
        // walks every body, so work grows with the number of calls times the number of bodies.
        afficheElement(Pipe.class);
        afficheElement(Aide.class);
        afficheElement(Light.class);
        afficheElement(Trappe.class);
        afficheElement(Wall.class);
        afficheElement(WinElement.class);
        afficheElement(Gate.class);
        afficheElement(PC.class);
        afficheElement(Train.class);
        afficheElement(Drone.class);
        afficheElement(Chaise.class);


        // Table tops are drawn before bob and the table's lower image after him, so bob appears
        // between the two layers of a table.
        for(Body body: array){
            Entity e = (Entity)body.getUserData();

            if(e!=null&&e!=room.bob) {
                if(e.getClass().equals(Table.class)){
                    Texture t = game.loader.getManager().get(room.map.table);
                    batch.draw(t, e.drawArea.x *WORLD_TO_SCREEN,
                            e.drawArea.y *WORLD_TO_SCREEN,
                            e.drawArea.width*WORLD_TO_SCREEN,
                            e.drawArea.height*WORLD_TO_SCREEN);
                }
            }
        }

        // Bob is drawn after the upper table layer and before the lower table layer, zombies and
        // cables.
        afficheBob(alpha);

        for(Body body: array){
            Entity e = (Entity)body.getUserData();

            if(e!=null&&e!=room.bob) {
                if(e.getClass().equals(Table.class)){
                    Texture t = game.loader.getManager().get(room.map.tableBas);
                    batch.draw(t, e.drawArea.x *WORLD_TO_SCREEN,
                            e.drawArea.y *WORLD_TO_SCREEN,
                            e.drawArea.width*WORLD_TO_SCREEN,
                            e.drawArea.height*WORLD_TO_SCREEN);
                }
            }
        }

        // Zombies come after the tables and bob, and cables are drawn last, so they sit over
        // everything in the world pass.
        afficheZombie();

        afficheElement(Cable.class);

        batch.end();
        // The UI is drawn after the batch is closed, over the world.
        ui.render(delta);
    }

    /**
     *
     * private void afficheZombie()
     *
     * Permet d'animer les zombies en fonction de leur position
     */

    private void afficheZombie() {
        // Only bodies whose user data is exactly a Zombie are drawn. Any other value of `pos`
        // leaves `t` null, and that zombie is skipped for the frame.
        for(Body body: array){
            Entity e = (Entity)body.getUserData();
            TextureRegion t = null;

            if(e != null && e.getClass().equals(Zombie.class)){
                switch(((Zombie) e).pos) {
                    case LEFT:
                    case RUN_LEFT:
                        // `frameRand` times 0.2 s shifts each zombie's cycle; since 0.2 s is also
                        // the frame duration, a frameRand of 3 starts that zombie three frames
                        // ahead, so zombies don't step in unison.
                        t = zombieLeft.getKeyFrame(stateTime + ((Zombie)e).frameRand * 0.20f, true);
                        break;
                    case RIGHT:
                    case RUN_RIGHT:
                        t = zombieRight.getKeyFrame(stateTime + ((Zombie)e).frameRand * 0.20f, true);
                        break;

                }
                if(t!=null) {
                    // Below 500 pixels of screen height a cheaper minification filter is chosen;
                    // the texture's filter is set before every draw because the same texture is
                    // shared by all zombies facing that way.
                    if (Gdx.graphics.getHeight() < 500)
                        t.getTexture().setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
                    else
                        t.getTexture().setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
                    batch.draw(t, e.drawArea.x * WORLD_TO_SCREEN, e.drawArea.y * WORLD_TO_SCREEN, e.drawArea.width * WORLD_TO_SCREEN,
                            e.drawArea.height * WORLD_TO_SCREEN);
                }

            }

        }
    }

    /**
     *
     * private void afficheBob(float alpha)
     *
     * Affiche Bob en fontion de sa position
     * Les bloques d'animation tournent ou se figent en fonction de la position
     * @param alpha
     */

    private void afficheBob(float alpha){
        TextureRegion t;
        // Walking, crawling, climbing and hanging states play their animations, while the stop and
        // jump states use a single still region. Any state not listed falls back to the
        // right-facing standing animation, so `t` is always set.
        switch (room.bob.position) {
            case STOP_RIGHT:
                t = arretRightAnimation.getKeyFrame(stateTime, true);
                break;
            case STOP_LEFT:
                t = arretLeftAnimation.getKeyFrame(stateTime, true);
                break;
            case RIGHT:
                t = walkRightAnimation.getKeyFrame(stateTime, true);
                break;
            case LEFT:
                t = walkLeftAnimation.getKeyFrame(stateTime, true);
                break;
            case JUMP_RIGHT:
                t = jumpRight;
                break;
            case JUMP_LEFT:
                t = jumpLeft;
                break;
            case FRONT:
                t = climbStop;
                break;
            case FRONT_UP:
            case FRONT_DOWN:
                t = climbAnimation.getKeyFrame(stateTime, true);
                break;
            case DOWN_RIGHT:
                t = crawlingRightAnimation.getKeyFrame(stateTime, true);
                break;
            case DOWN_LEFT:
                t = crawlingLeftAnimation.getKeyFrame(stateTime, true);
                break;
            case DOWN_RIGHT_STOP:
                t = crawlingStopRight;
                break;
            case DOWN_LEFT_STOP:
                t = crawlingStopLeft;
                break;
            case SUSPEND_RIGHT:
                t = hangingRightAnimation.getKeyFrame(stateTime, true);
                break;
            case SUSPEND_LEFT:
                t = hangingLeftAnimation.getKeyFrame(stateTime, true);
                break;
            case SUSPEND_STOP_LEFT:
                t = stopHangLeft;
                break;
            case SUSPEND_STOP_RIGHT:
                t = stopHangRight;
                break;
            case PILOTE:
                t = pilote;
                break;
            default:
                t = arretRightAnimation.getKeyFrame(stateTime, true);
        }

        // Same screen-height rule as for zombies, applied to whichever bob texture was chosen.
        if (Gdx.graphics.getHeight() < 500)
            t.getTexture().setFilter(Texture.TextureFilter.MipMapLinearNearest, Texture.TextureFilter.Linear);
        else
            t.getTexture().setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);


        Transform transform = room.bob.getBody().getTransform();
        Vector2 bodyPosition = transform.getPosition();
        Vector2 position = room.bob.getBody().getPosition();
        position.x = bodyPosition.x * alpha + position.x * (1 - alpha);
        position.y = bodyPosition.y * alpha + position.y * (1 - alpha);

        // Bob is drawn from his drawArea in world units, scaled to screen pixels by
        // WORLD_TO_SCREEN.
        batch.draw(t,  room.bob.drawArea.x * WORLD_TO_SCREEN,
                        room.bob.drawArea.y *WORLD_TO_SCREEN,
                room.bob.drawArea.width * WORLD_TO_SCREEN,
                room.bob.drawArea.height * WORLD_TO_SCREEN);
    }

    //Affiche tous les objets en fonction de l'objet Entity sans Bob
    private void afficheElement(Class c){
        // Draws the bodies whose user data is exactly of class `c`, so subclasses don't match; bob
        // and bodies without user data are skipped. Static images are picked into `t` when the map
        // has a non-null, non-empty asset name for that kind, and are drawn by the shared draw at
        // the end. Drones, win elements and help signs are drawn straight away as animation frames
        // and leave `t` null.
        for(Body body: array){
            Entity e = (Entity)body.getUserData();
            if(e!=null&&e!=room.bob) {

                if (e.getClass().equals(c)) //Objet à rechercher

                {
                    Texture t = null; //Retourne la texture associée à l'entity
                    // Chairs pick their image from `estGauche`, and a chair whose side has no
                    // asset name is not drawn.
                    if (e.getClass().equals(Chaise.class) && room.map.chaiseDroite != null && !room.map.chaiseDroite.isEmpty() && !((Chaise)e).estGauche)
                        t = game.loader.getManager().get(room.map.chaiseDroite);
                    else if (e.getClass().equals(Chaise.class) && room.map.chaiseGauche != null && !room.map.chaiseGauche.isEmpty() && ((Chaise)e).estGauche)
                        t = game.loader.getManager().get(room.map.chaiseGauche);
                    else if (e.getClass().equals(Ground.class) && room.map.ground != null && !room.map.ground.isEmpty()){
                        // Ground always gets no texture here, even when the map names one, so
                        // ground bodies are never drawn by this method.
                        t = null;
                    }
                    else if (e.getClass().equals(Light.class) && room.map.light != null && !room.map.light.isEmpty())
                        t = game.loader.getManager().get(room.map.light);
                    else if (e.getClass().equals(PC.class) && room.map.pc != null && !room.map.pc.isEmpty()) {
                        // An activated PC (`actionner`) shows the pcOk image; the check for a
                        // non-empty name covers only `pc`, not `pcOk`.
                        if(((PC)e).actionner)
                            t = game.loader.getManager().get(room.map.pcOk);
                        else
                        t = game.loader.getManager().get(room.map.pc);
                    }
                    else if (e.getClass().equals(Pipe.class) && room.map.pipe != null && !room.map.pipe.isEmpty())
                        t = game.loader.getManager().get(room.map.pipe);
                    else if (e.getClass().equals(Table.class) && room.map.table != null && !room.map.table.isEmpty())
                        t = game.loader.getManager().get(room.map.table);
                    else if (e.getClass().equals(Train.class) && room.map.train != null && !room.map.train.isEmpty())
                        t = game.loader.getManager().get(room.map.train);
                    else if (e.getClass().equals(Trappe.class) && room.map.trappeOuvert != null && !room.map.trappeOuvert.isEmpty() && !((Trappe)e).fermer)
                        t = game.loader.getManager().get(room.map.trappeOuvert);
                    else if (e.getClass().equals(Trappe.class) && room.map.trappeFermer != null && !room.map.trappeFermer.isEmpty() && ((Trappe)e).fermer)
                        t = game.loader.getManager().get(room.map.trappeFermer);
                    else if (e.getClass().equals(Wall.class) && room.map.wall != null && !room.map.wall.isEmpty())
                        t = game.loader.getManager().get(room.map.wall);
                    else if (e.getClass().equals(Cable.class) && room.map.cables != null && !room.map.cables.isEmpty())
                        t = game.loader.getManager().get(room.map.cables);
                    else if (e.getClass().equals(Drone.class) && room.map.drone != null && !room.map.drone.isEmpty())
                    {
                        // A stopped drone shows the still first frame. Origin (0,0), scale 1 and
                        // rotation 0 mean the drone ignores the body angle.
                        if(((Drone)e).stop)
                           batch.draw(droneStop,  e.drawArea.x * WORLD_TO_SCREEN,
                                    e.drawArea.y * WORLD_TO_SCREEN,
                                    0,
                                    0,
                                    e.drawArea.width*WORLD_TO_SCREEN,
                                    e.drawArea.height*WORLD_TO_SCREEN,
                                    1,
                                    1,
                                    0);
                        else
                        {
                            // A moving drone loops its five frames, 0.5 s per cycle, on the shared
                            // clock.
                            TextureRegion a = drone.getKeyFrame(stateTime, true);
                            a.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            batch.draw(a,  e.drawArea.x * WORLD_TO_SCREEN,
                                    e.drawArea.y * WORLD_TO_SCREEN,
                                    0,
                                    0,
                                    e.drawArea.width*WORLD_TO_SCREEN,
                                    e.drawArea.height*WORLD_TO_SCREEN,
                                        1,
                                        1,
                                        0);
                        }
                    }
                    else if (e.getClass().equals(WinElement.class) && room.map.winElement != null && !room.map.winElement.isEmpty())
                    {

                        // The win element loops its animation, which for Level0 is the 2×1 version
                        // set in the constructor.
                        TextureRegion a = winElement.getKeyFrame(stateTime, true);
                        a.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        batch.draw(a,  e.drawArea.x * WORLD_TO_SCREEN,
                                e.drawArea.y * WORLD_TO_SCREEN,
                                0,
                                0,
                                e.drawArea.width*WORLD_TO_SCREEN,
                                e.drawArea.height*WORLD_TO_SCREEN,
                                1,
                                1,
                                0);
                    }
                    else if (e.getClass().equals(Aide.class))
                    {
                        // A and B have their own animations, while DROITE, HAUT, GAUCHE and BAS
                        // share one arrow animation turned 0, 90, 180 and 270 degrees
                        // counter-clockwise. Any other type draws nothing.
                        switch(((Aide) e).typeAide)
                        {
                            case A:
                                TextureRegion a = aideA.getKeyFrame(stateTime, true);
                                a.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                batch.draw(a,  e.drawArea.x * WORLD_TO_SCREEN,
                                        e.drawArea.y * WORLD_TO_SCREEN,
                                        0,
                                        0,
                                        e.drawArea.width*WORLD_TO_SCREEN,
                                        e.drawArea.height*WORLD_TO_SCREEN,
                                        1,
                                        1,
                                        0);
                                break;
                            case B:
                                TextureRegion a1 = aideB.getKeyFrame(stateTime, true);
                                a1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                batch.draw(a1,  e.drawArea.x * WORLD_TO_SCREEN,
                                        e.drawArea.y * WORLD_TO_SCREEN,
                                        0,
                                        0,
                                        e.drawArea.width*WORLD_TO_SCREEN,
                                        e.drawArea.height*WORLD_TO_SCREEN,
                                        1,
                                        1,
                                        0);
                                break;
                            case DROITE:
                                TextureRegion a2 = aideFleche.getKeyFrame(stateTime, true);
                                a2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                // The arrows turn around a point 0.1 world units in from the
                                // bottom-left corner, not the centre, so a rotated arrow lands
                                // partly outside its drawArea; for example, HAUT turns 90° around
                                // that point.
                                batch.draw(a2,  e.drawArea.x * WORLD_TO_SCREEN,
                                        e.drawArea.y * WORLD_TO_SCREEN,
                                        0.1f*WORLD_TO_SCREEN,
                                        0.1f*WORLD_TO_SCREEN,
                                        e.drawArea.width*WORLD_TO_SCREEN,
                                        e.drawArea.height*WORLD_TO_SCREEN,
                                        1,
                                        1,
                                        0);
                                break;
                            case HAUT:
                                TextureRegion a3 = aideFleche.getKeyFrame(stateTime, true);
                                a3.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                batch.draw(a3,  e.drawArea.x * WORLD_TO_SCREEN,
                                        e.drawArea.y * WORLD_TO_SCREEN,
                                        0.1f*WORLD_TO_SCREEN,
                                        0.1f*WORLD_TO_SCREEN,
                                        e.drawArea.width*WORLD_TO_SCREEN,
                                        e.drawArea.height*WORLD_TO_SCREEN,
                                        1,
                                        1,
                                        90);
                                break;
                            case GAUCHE:
                                TextureRegion a4 = aideFleche.getKeyFrame(stateTime, true);
                                a4.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                batch.draw(a4,  e.drawArea.x * WORLD_TO_SCREEN,
                                        e.drawArea.y * WORLD_TO_SCREEN,
                                        0.1f*WORLD_TO_SCREEN,
                                        0.1f*WORLD_TO_SCREEN,
                                        e.drawArea.width*WORLD_TO_SCREEN,
                                        e.drawArea.height*WORLD_TO_SCREEN,
                                        1,
                                        1,
                                        180);
                                break;
                            case BAS:
                                TextureRegion a5 = aideFleche.getKeyFrame(stateTime, true);
                                a5.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                batch.draw(a5,  e.drawArea.x * WORLD_TO_SCREEN,
                                        e.drawArea.y * WORLD_TO_SCREEN,
                                        0.1f*WORLD_TO_SCREEN,
                                        0.1f*WORLD_TO_SCREEN,
                                        e.drawArea.width*WORLD_TO_SCREEN,
                                        e.drawArea.height*WORLD_TO_SCREEN,
                                        1,
                                        1,
                                        270);
                                break;
                        }
                    }
                    // Shared draw for static images: the whole texture, unflipped, at the
                    // drawArea, turned around its bottom-left corner.
                    if (t != null) {
                        // The static image textures use linear filtering, set again before each
                        // draw because the animated draws change filters on their own textures.
                        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        // Angle du corps converti de radians en degrés
                        batch.draw(
                                t,  //Texture
                                e.drawArea.x *WORLD_TO_SCREEN,
                                e.drawArea.y *WORLD_TO_SCREEN,
                                0,
                                0,
                                e.drawArea.width*WORLD_TO_SCREEN,
                                e.drawArea.height*WORLD_TO_SCREEN,
                                1,
                                1,
                                (float) (e.angle*360/(Math.PI*2)),
                                0,
                                0,
                                t.getWidth(),
                                t.getHeight(),
                                false,
                                false);
                    }
                }
            }
        }
    }

    /**
     *
     * @Override public void resize(int width, int height)
     *
     * Resize les zones
     */

    @Override public void resize(int width, int height) {
        // setToOrtho also puts each camera back at its viewport centre, so the main camera jumps
        // to the left end; on the next render the follow code moves it back next to bob in one
        // step. The width and height passed in reach only the UI.
        camera.setToOrtho(false, ScalingScreen.getViewPortX(), ScalingScreen.getViewPortY());
        cameraBg.setToOrtho(false, ScalingScreen.getViewPortX(), ScalingScreen.getViewPortY());
        ui.resize(width, height);
    }

    /**
     * Only the UI needs setting up when the screen is shown; the world and cameras are ready from
     * the constructor.
     */
    @Override public void show() {
       ui.show();
    }

    @Override public void hide() {

    }

    @Override public void pause() {

    }

    @Override public void resume() {

    }

    /**
     * Frees the physics world, the debug renderer and both texture sets named by the map through
     * Ressource; render must not run after this, since it steps the disposed world.
     */
    @Override public void dispose() {
        room.world.dispose();
        debugRenderer.dispose();
        Ressource.getInstance().disposeRessource(room.map.texture, game.loader.getManager());
        Ressource.getInstance().disposeRessource(room.map.bobTexture, game.loader.getManager());
    }


    /**
     * Background strip: an asset name paired with its x offset in background-camera pixels, fixed
     * when the strip is created.
     */
    private class Background {

        public float position;
        public String name;

        public Background(float position, String name){
            this.position = position;
            this.name = name;
        }

    }
}
