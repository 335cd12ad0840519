/*
 * Runs one playable level. It owns the Box2D world and the player character, turns input callbacks
 * into velocity, force and posture changes, and reacts to physics contacts. Each input method
 * switches on bob.position, then both moves the body and sets the next posture. The inner
 * Collision listener only records outcomes (nextPos, destoryJoin, trappe, gameOver, winLevel),
 * because Box2D calls it inside the physics step. update then applies those outcomes, runs the
 * queued join events, destroys a pending joint and updates every entity; setCollision must be
 * called once the world exists, or contacts record nothing.
 */
package ch.ixlavex.heiglab.world;

import ch.ixlavex.heiglab.GameState;
import ch.ixlavex.heiglab.MainGame;
import ch.ixlavex.heiglab.elements.Bob;
import ch.ixlavex.heiglab.elements.Chaise;
import ch.ixlavex.heiglab.elements.Drone;
import ch.ixlavex.heiglab.elements.Entity;
import ch.ixlavex.heiglab.elements.Gate;
import ch.ixlavex.heiglab.elements.Light;
import ch.ixlavex.heiglab.elements.PC;
import ch.ixlavex.heiglab.elements.Pipe;
import ch.ixlavex.heiglab.elements.Trappe;
import ch.ixlavex.heiglab.elements.Wall;
import ch.ixlavex.heiglab.elements.Zombie;
import ch.ixlavex.heiglab.input.Action;
import ch.ixlavex.heiglab.maps.Level0;
import ch.ixlavex.heiglab.maps.Levels;
import ch.ixlavex.heiglab.screen.GameOverScreen;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.utils.Array;

import java.util.LinkedList;

/**
 * Implements the Action input callbacks; each one is a switch on bob.position with no default
 * branch, so a posture not listed in a method makes that input do nothing.
 */
public class Room implements Action {

    /**
     * Physics world of the level; update, setCollision and every input method use it without a
     * null check, so it must be assigned before any of them runs.
     */
    public World world;
    /**
     * Player entity; every contact is classified by comparing body user data with this reference
     * by identity.
     */
    public Bob bob;

    /**
     * Drone being piloted, or null; tapB sets it together with the PILOTE posture and tapA clears
     * it.
     */
    public Drone drone = null;

    /**
     * Tuning values: FORCE_DEP_STD is the walking speed cap, half the walking push (2 × 1.5 = 3)
     * and the drone speed; RAMPE is the crouch speed, SUSPEND the speed while hanging, CLIMB the
     * vertical speed on a pipe.
     */
    public float FORCE_DEP_STD = 1.5f;
    public float FORCE_DEP_RAMPE = 0.8f;
    public float FORCE_DEP_SUSPEND = 0.5f;
    public float FORCE_DEP_CLIMB = 0.5f;

    /**
     * Upward force, applied once per jump through applyForceToCenter.
     */
    public float FORCE_SAUT = 55;

    /**
     * Join events queued when grabbing a pipe, light or drone; the list is handed to setPosition,
     * and every event in it is processed on each update.
     */
    public LinkedList<Event> join = new LinkedList<Event>();
    /**
     * Joint tying bob to a pipe, light or drone; null means bob is free. Input handlers destroy it
     * directly, but contact callbacks only raise destoryJoin.
     */
    public PrismaticJoint currentJoin = null;
    /**
     * Deferred request to destroy currentJoin, raised inside contact callbacks while the world is
     * locked and consumed in update.
     */
    boolean destoryJoin = false;

    /**
     * Reused every frame; world.getBodies clears and refills it.
     */
    Array<Body> bodies = new Array<Body>();

    /**
     * Raised by an enemy contact; update sets the game over screen whenever it is true.
     */
    public boolean gameOver = false;
    /**
     * Raised by a WIN contact; update consumes it once, records the score and loads the story.
     */
    boolean winLevel = false;
    /**
     * Posture chosen by a contact callback; it is applied and cleared near the start of the next
     * update.
     */
    Bob.Position nextPos = null;

    /**
     * Elapsed level time; update compares it with map.maxTimeLevel and records it as the score on
     * a win.
     */
    public float currentTime = 0;

    public Rectangle boundary;

    public String background;
    /**
     * Trap bob is touching, waiting for tapB. It is set on contact with a Trappe, and cleared when
     * any ACTION contact ends, on a qualifying solid landing, or once used.
     */
    Trappe trappe = null;

    MainGame game;

    public Levels map;

    /**
     * Hands the new room to the level so the level can populate it; the map is kept for the time
     * limit, scoring and reloading.
     */
    public Room(MainGame g, Levels m) {
        game = g;
        map = m;
        map.loadMap(this);
    }

    /**
     * Installs the contact listener; without it, contacts never set nextPos, trappe, gameOver or
     * winLevel.
     */
    public void setCollision() {
        world.setContactListener(new Collision());
    }

    /**
     * Advances room state once per frame: checks the time limit and end flags, applies outcomes
     * recorded by contact callbacks, runs the queued join events, then updates each entity. The
     * physics step itself is not taken here.
     */
    public void update(float dt) {

        // The time check does not return early, so the rest of the frame still runs; with
        // maxTimeLevel 60 and currentTime 60.1, the game over screen is set on every call.
        if(currentTime > map.maxTimeLevel)
        {
            game.musique.gameover.play();
            game.setScreen(new GameOverScreen(game, game.getScreen(), map));
        }

        if (gameOver || winLevel) {
            if(winLevel) {
                if(map.getClass().equals(Level0.class))
                    game.musique.transforme.play();
                else
                    game.musique.win.play();
                // Records currentTime as this map's score. winLevel is cleared before loading, so
                // a following update does not score again.
                game.state.addScore(map, currentTime);
                winLevel = false;
                game.loader.load(GameState.Level.STORY, map);
            }
            if(gameOver) {
                game.musique.gameover.play();
                game.setScreen(new GameOverScreen(game, game.getScreen(), map));
            }
        }

        // Contact callbacks only record the landing posture while the step runs; it is applied
        // here, outside the step.
        if (nextPos != null) {
            bob.setPosition(nextPos, join);
            nextPos = null;
        }

        // Each queued join event runs every frame, after the posture change above.
        for (Event e : join) {
            e.process();
        }

        // Box2D forbids destroying joints while the world is locked in a step, so a destruction
        // requested from a contact callback is carried out here.
        if (destoryJoin && currentJoin != null) {
            world.destroyJoint(currentJoin);
            currentJoin = null;
            destoryJoin = false;
        }


        // Every body must carry an Entity as user data; null or another type fails at the cast or
        // the update call.
        world.getBodies(bodies);
        for (Body b : bodies) {
                    ((Entity) b.getUserData()).update(dt);
        }

    }

    /**
     * Moves left from the current posture: ground and jump postures get a push, a pipe is let go,
     * and crouching, hanging and piloting set velocity directly.
     */
    @Override
    public void left() {
        switch (bob.position) {
            case STOP_LEFT:
            case STOP_RIGHT:
                // DEP
                if (bob.getBody().getLinearVelocity().x > -FORCE_DEP_STD) {
                    bob.getBody().applyForceToCenter(-FORCE_DEP_STD * 2f, 0, true);
                }
                bob.setPosition(Bob.Position.LEFT, join);
                break;
            case RIGHT:
            case LEFT:
                if (bob.getBody().getLinearVelocity().x > -FORCE_DEP_STD) {
                    bob.getBody().applyForceToCenter(-FORCE_DEP_STD * 2f, 0, true);
                }
                bob.setPosition(Bob.Position.LEFT, join);
                break;
            case JUMP_RIGHT:
            case JUMP_LEFT:
                if (bob.getBody().getLinearVelocity().x > -FORCE_DEP_STD) {
                    bob.getBody().applyForceToCenter(-FORCE_DEP_STD * 2f, 0, true);
                }
                // Steering in the air keeps the jump posture and only turns its facing.
                bob.setPosition(Bob.Position.JUMP_LEFT, join);
                break;
            // Leaving a pipe sideways destroys the climbing joint and restores gravity, then
            // launches bob left with zero vertical speed in the jumping posture.
            case FRONT:
            case FRONT_UP:
            case FRONT_DOWN:
                if (currentJoin != null) {
                    world.destroyJoint(currentJoin);
                    currentJoin = null;
                }
                bob.getBody().setGravityScale(1);
                bob.getBody().setLinearVelocity(-FORCE_DEP_STD, 0);
                bob.setPosition(Bob.Position.JUMP_LEFT, join);
                break;
            case DOWN_RIGHT:
            case DOWN_LEFT:
                // Crouched movement sets a fixed slow speed of -0.8 and keeps the vertical
                // velocity, so gravity still acts.
                bob.getBody().setLinearVelocity(-FORCE_DEP_RAMPE, bob.getBody().getLinearVelocity().y);
                bob.setPosition(Bob.Position.DOWN_LEFT, join);
                break;
            case DOWN_RIGHT_STOP:
            case DOWN_LEFT_STOP:
                bob.getBody().setLinearVelocity(-FORCE_DEP_RAMPE, bob.getBody().getLinearVelocity().y);
                bob.setPosition(Bob.Position.DOWN_LEFT, join);
                break;
            case SUSPEND_RIGHT:
            case SUSPEND_LEFT:
            case SUSPEND_STOP_LEFT:
            case SUSPEND_STOP_RIGHT:
                // While hanging, the speed is set to -0.5 and vertical velocity is zeroed; gravity
                // scale was set to 0 when the light was grabbed in tapB.
                bob.getBody().setLinearVelocity(-FORCE_DEP_SUSPEND,0);
                bob.setPosition(Bob.Position.SUSPEND_LEFT,join);
                break;
            // In the drone only bob's body is driven and the posture is unchanged; the drone
            // body's velocity is not set here.
            case PILOTE:
                bob.getBody().setLinearVelocity(-FORCE_DEP_STD,0);
                break;
        }
    }

    /**
     * Mirrors left with positive values, except that leaving a pipe keeps the current vertical
     * velocity instead of zeroing it.
     */
    @Override
    public void right() {

        switch (bob.position) {
            case STOP_LEFT:
            case STOP_RIGHT:
                // DEP
                if (bob.getBody().getLinearVelocity().x < FORCE_DEP_STD) {
                    bob.getBody().applyForceToCenter(FORCE_DEP_STD * 2f, 0, true);
                }
                bob.setPosition(Bob.Position.RIGHT, join);
                break;
            case RIGHT:
            case LEFT:
                if (bob.getBody().getLinearVelocity().x < FORCE_DEP_STD) {
                    bob.getBody().applyForceToCenter(FORCE_DEP_STD * 2f, 0, true);
                }
                bob.setPosition(Bob.Position.RIGHT, join);
                break;
            case JUMP_RIGHT:
            case JUMP_LEFT:
                if (bob.getBody().getLinearVelocity().x < FORCE_DEP_STD) {
                    bob.getBody().applyForceToCenter(FORCE_DEP_STD * 2f, 0, true);
                }
                bob.setPosition(Bob.Position.JUMP_RIGHT, join);
                break;
            case FRONT:
            case FRONT_UP:
            case FRONT_DOWN:
                if (currentJoin != null) {
                    world.destroyJoint(currentJoin);
                    currentJoin = null;
                }
                bob.getBody().setGravityScale(1);
                bob.getBody().setLinearVelocity(FORCE_DEP_STD, bob.getBody().getLinearVelocity().y);
                bob.setPosition(Bob.Position.JUMP_RIGHT, join);
                break;
            case DOWN_RIGHT:
            case DOWN_LEFT:
                bob.getBody().setLinearVelocity(FORCE_DEP_RAMPE, bob.getBody().getLinearVelocity().y);
                bob.setPosition(Bob.Position.DOWN_RIGHT, join);
                break;
            case DOWN_RIGHT_STOP:
            case DOWN_LEFT_STOP:
                bob.getBody().setLinearVelocity(FORCE_DEP_RAMPE, bob.getBody().getLinearVelocity().y);
                bob.setPosition(Bob.Position.DOWN_RIGHT, join);
                break;
            case SUSPEND_RIGHT:
            case SUSPEND_LEFT:
            case SUSPEND_STOP_LEFT:
            case SUSPEND_STOP_RIGHT:
                bob.getBody().setLinearVelocity(FORCE_DEP_SUSPEND,0);
                bob.setPosition(Bob.Position.SUSPEND_RIGHT,join);
                break;
            case PILOTE:
                bob.getBody().setLinearVelocity(FORCE_DEP_STD,0);
                break;
        }
    }

    /**
     * For ground and jump postures it looks for a touched pipe to climb or a gate to enter, then
     * brakes a grounded bob. On a pipe it climbs, from a crouch it stands up, and in the drone it
     * rises.
     */
    @Override
    public void up() {
        switch (bob.position) {
            case STOP_LEFT:
            case STOP_RIGHT:
            case RIGHT:
            case LEFT:
            case JUMP_RIGHT:
            case JUMP_LEFT:
                // Scans the current contacts for one involving bob; the first touched pipe or gate
                // ends the scan through break.
                for (Contact c : world.getContactList()) {
                    Entity a = (Entity) c.getFixtureA().getBody().getUserData();
                    Entity b = (Entity) c.getFixtureB().getBody().getUserData();
                    Entity objectCollision;
                    // objectCollision becomes the other entity of the pair; contacts without bob
                    // are skipped.
                    if (a == bob || b == bob) {
                        objectCollision = a;
                        if (a == bob) objectCollision = b;
                    } else {
                        continue;
                    }

                    // Exact class match, so a Pipe subclass is not climbable. Grabbing switches to
                    // FRONT_UP and disables gravity before queuing the climbing join event.
                    if (objectCollision.getClass().equals(Pipe.class)) {
                        if (c.isTouching()) {
                            bob.setPosition(Bob.Position.FRONT_UP, join);
                            bob.getBody().setGravityScale(0);
                            join.add(
                                    BoxUtils
                                            .climbJoin(
                                                    world,
                                                    objectCollision.getBody(),
                                                    bob.getBody(),
                                                    this,
                                                    (Pipe) objectCollision
                                            )
                            );
                            break;
                        }
                    }

                    if (objectCollision.getClass().equals(Gate.class)) {
                        if (c.isTouching()) {
                            // Gates unlock by saved progress: LEVEL1 always loads, LEVEL2 needs
                            // LEVEL1 or later, LEVEL3 needs LEVEL2 or later, LEVEL4 needs LEVEL3
                            // or later. With saved level LEVEL2, gates 1 to 3 load and gate 4 does
                            // nothing.
                            switch (((Gate) objectCollision).level) {
                                case LEVEL1:
                                    game.loader.load(((Gate) objectCollision).level, null);
                                    break;
                                case LEVEL2:
                                    if (game.state
                                            .getLevel()
                                            .equals(GameState.Level.LEVEL1)
                                            || game.state.getLevel().equals(GameState.Level.LEVEL2)
                                            || game.state.getLevel().equals(GameState.Level.LEVEL3)
                                            || game.state.getLevel().equals(GameState.Level.LEVEL4)
                                            || game.state
                                            .getLevel()
                                            .equals(GameState.Level.FINAL)) {
                                        game.loader.load(((Gate) objectCollision).level, null);
                                    }
                                    break;
                                case LEVEL3:
                                    if (game.state
                                            .getLevel()
                                            .equals(GameState.Level.LEVEL2)
                                            || game.state
                                            .getLevel()
                                            .equals(GameState.Level.LEVEL3)
                                            || game.state
                                            .getLevel()
                                            .equals(GameState.Level.LEVEL4)
                                            || game.state
                                            .getLevel()
                                            .equals(GameState.Level.FINAL)) {
                                        game.loader.load(((Gate) objectCollision).level, null);
                                    }
                                    break;
                                case LEVEL4:
                                    if (game.state
                                            .getLevel()
                                            .equals(GameState.Level.LEVEL3)
                                            || game.state
                                            .getLevel()
                                            .equals(GameState.Level.LEVEL4)
                                            || game.state
                                            .getLevel()
                                            .equals(GameState.Level.FINAL)) {
                                        //Si le dernier level a été menbu il peut aller au niveau 4
                                        game.loader.load(((Gate) objectCollision).level, null);
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                }
                // Braking applies only to grounded postures. A pipe grab has already set FRONT_UP,
                // so it is skipped then, and jump postures are left as they are. Bob moving left
                // gets an opposing force of 1.5; otherwise horizontal speed is set to 0.
                if (bob.position == Bob.Position.LEFT || bob.position == Bob.Position.STOP_LEFT) {
                    if (bob.getBody().getLinearVelocity().x < 0) {
                        bob.getBody().applyForceToCenter(FORCE_DEP_STD, 0, true);
                    } else {
                        bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                    }
                    bob.setPosition(Bob.Position.STOP_LEFT, join);
                }
                if (bob.position == Bob.Position.RIGHT || bob.position == Bob.Position.STOP_RIGHT) {
                    if (bob.getBody().getLinearVelocity().x > 0) {
                        bob.getBody().applyForceToCenter(-FORCE_DEP_STD, 0, true);
                    } else {
                        bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                    }
                    bob.setPosition(Bob.Position.STOP_RIGHT, join);
                }
                break;
            // On a pipe, up climbs at a constant 0.5 with gravity kept off.
            case FRONT:
            case FRONT_UP:
            case FRONT_DOWN:
                bob.getBody().setLinearVelocity(0, FORCE_DEP_CLIMB);
                bob.setPosition(Bob.Position.FRONT_UP, join);
                bob.getBody().setGravityScale(0);
                break;
            // From a crouch, up only stands bob back up, facing the same way.
            case DOWN_RIGHT_STOP:
                bob.setPosition(Bob.Position.STOP_RIGHT, join);
                break;
            case DOWN_LEFT_STOP:
                bob.setPosition(Bob.Position.STOP_LEFT, join);
                break;
            case PILOTE:
                // In the drone, up sets vertical speed to 1.5 and clears horizontal speed.
                bob.getBody().setLinearVelocity(0,FORCE_DEP_STD);
                break;
        }
    }

    /**
     * Crouches on the ground, descends a pipe or lowers the drone; jump and hanging postures
     * ignore it.
     */
    @Override
    public void down() {
        switch (bob.position) {
            case STOP_LEFT:
            case LEFT:
            case DOWN_LEFT:
            case DOWN_LEFT_STOP:
                // Crouching stops horizontal motion and restores gravity, keeping whatever
                // vertical speed bob has.
                bob.setPosition(Bob.Position.DOWN_LEFT_STOP, join);
                bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                bob.getBody().setGravityScale(1);
                break;
            case STOP_RIGHT:
            case RIGHT:
            case DOWN_RIGHT:
            case DOWN_RIGHT_STOP:
                bob.setPosition(Bob.Position.DOWN_RIGHT_STOP, join);
                bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                bob.getBody().setGravityScale(1);
                break;
            case FRONT:
            case FRONT_UP:
            case FRONT_DOWN:
                // Descends the pipe at a constant 0.5; gravity stays off.
                bob.getBody().setLinearVelocity(0, -FORCE_DEP_CLIMB);
                bob.setPosition(Bob.Position.FRONT_DOWN, join);
                break;
            case PILOTE:
                bob.getBody().setLinearVelocity(0,-FORCE_DEP_STD);
                break;
        }
    }

    /**
     * Ends a movement input. Walking postures become their stop postures, and moving stop or jump
     * postures get one opposing force or have horizontal speed zeroed. Climbing, crouched moving,
     * hanging and piloting stop outright.
     */
    @Override
    public void release() {
        switch (bob.position) {
            case STOP_LEFT:
                // Braking is gradual: while bob still moves left, one force of 1.5 opposes the
                // motion; only once x velocity is no longer negative is it set to exactly 0.
                if (bob.getBody().getLinearVelocity().x < 0) {
                    bob.getBody().applyForceToCenter(FORCE_DEP_STD, 0, true);
                } else {
                    bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                }
                break;
            case STOP_RIGHT:
                if (bob.getBody().getLinearVelocity().x > 0) {
                    bob.getBody().applyForceToCenter(-FORCE_DEP_STD, 0, true);
                } else {
                    bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                }
                break;
            // Walking only changes posture here; its speed is braked by later calls that find a
            // stop posture.
            case RIGHT:
                bob.setPosition(Bob.Position.STOP_RIGHT, join);
                break;
            case LEFT:
                bob.setPosition(Bob.Position.STOP_LEFT, join);
                break;
            case JUMP_RIGHT:
                if (bob.getBody().getLinearVelocity().x > 0) {
                    bob.getBody().applyForceToCenter(-FORCE_DEP_STD, 0, true);
                } else {
                    bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                }
                break;
            case JUMP_LEFT:
                if (bob.getBody().getLinearVelocity().x < 0) {
                    bob.getBody().applyForceToCenter(FORCE_DEP_STD, 0, true);
                } else {
                    bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                }
                break;
            // Zero velocity with gravity off holds bob still on the pipe in the FRONT posture.
            case FRONT_UP:
            case FRONT_DOWN:
                bob.getBody().setLinearVelocity(0, 0);
                bob.setPosition(Bob.Position.FRONT, join);
                break;
            case DOWN_RIGHT:
                bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                bob.setPosition(Bob.Position.DOWN_RIGHT_STOP, join);
                break;
            case DOWN_LEFT:
                bob.getBody().setLinearVelocity(0, bob.getBody().getLinearVelocity().y);
                bob.setPosition(Bob.Position.DOWN_LEFT_STOP, join);
                break;
            case SUSPEND_RIGHT:
            case SUSPEND_STOP_RIGHT:
                bob.getBody().setLinearVelocity(0,0);
                bob.setPosition(Bob.Position.SUSPEND_STOP_RIGHT,join);
                break;
            case SUSPEND_LEFT:
            case SUSPEND_STOP_LEFT:
                bob.getBody().setLinearVelocity(0,0);
                bob.setPosition(Bob.Position.SUSPEND_STOP_LEFT,join);
                break;
            // Both bodies are stopped so the drone does not keep moving; drone is checked because
            // it may be null.
            case PILOTE:
                bob.getBody().setLinearVelocity(0,0);
                if(drone != null)
                {
                    drone.getBody().setLinearVelocity(0,0);
                }
                break;
        }
    }

    /**
     * Jump input: jumps from the ground, pushes off a pipe, or leaves the drone and jumps; other
     * postures ignore it.
     */
    @Override
    public void tapA() {
        switch (bob.position) {
            case STOP_LEFT:
            case LEFT:
                // JUMP
                game.musique.saut.play(.5f);
                // Jumps only when not falling faster than 0.05: at y velocity 0 the force of 55 is
                // applied, at -0.3 nothing happens, so bob cannot jump again while dropping.
                if (bob.getBody().getLinearVelocity().y > -.05) {
                    bob.getBody().applyForceToCenter(0, FORCE_SAUT, true);
                    bob.setPosition(Bob.Position.JUMP_LEFT, join);
                }
                break;
            case STOP_RIGHT:
            case RIGHT:
                // JUMP
                game.musique.saut.play(.5f);
                if (bob.getBody().getLinearVelocity().y > -.05) {
                    bob.getBody().applyForceToCenter(0, FORCE_SAUT, true);
                    bob.setPosition(Bob.Position.JUMP_RIGHT, join);
                }
                break;
            // Jumping off a pipe always faces right; velocity is reset first so the push starts
            // from rest.
            case FRONT:
            case FRONT_UP:
            case FRONT_DOWN:
                game.musique.saut.play(.5f);
                if (currentJoin != null) {
                    world.destroyJoint(currentJoin);
                    currentJoin = null;
                }
                bob.setPosition(Bob.Position.JUMP_RIGHT, join);
                bob.getBody().setLinearVelocity(0, 0);
                bob.getBody().setGravityScale(1);
                bob.getBody().applyForceToCenter(0, FORCE_SAUT, true);
                break;
            // Leaving the drone relies on drone being set, which tapB does together with the
            // PILOTE posture. The drone gets its gravity back and is flagged stopped, the flight
            // sounds end, the joint is destroyed and bob jumps free.
            case PILOTE:

                drone.getBody().setGravityScale(1);
                drone.stop = true;

                game.musique.decolle.stop();
                game.musique.volMusique.stop();
                game.musique.atteri.play(.5f);

                if (currentJoin != null) {
                    world.destroyJoint(currentJoin);
                    currentJoin = null;
                }
                if (drone != null) {
                    drone = null;
                }
                bob.setPosition(Bob.Position.JUMP_RIGHT, join);
                bob.getBody().setLinearVelocity(0, 0);
                bob.getBody().setGravityScale(1);
                bob.getBody().applyForceToCenter(0, FORCE_SAUT, true);
                break;
        }
    }

    /**
     * Action input: uses a pending trap, then uses a touched PC, grabs a touched light or boards a
     * touched drone, and finally drops bob if he is hanging.
     */
    @Override
    public void tapB() {
        // The trap is used once; after clearing it, a further press does nothing until a new trap
        // contact.
        if (trappe != null) {
            game.musique.trappe.play();
            trappe.action(null);
            trappe = null;
        }
        // A zero-length step with no solver iterations updates contacts without moving bodies, so
        // the scan below sees current touching flags; contact callbacks can run during it.
        world.step(0, 0, 0);
        for (Contact c : world.getContactList()) {
            Entity a = (Entity) c.getFixtureA().getBody().getUserData();
            Entity b = (Entity) c.getFixtureB().getBody().getUserData();
            Entity objectCollision;
            if (a == bob || b == bob) {
                objectCollision = a;
                if (a == bob) objectCollision = b;
            } else {
                continue;
            }

            // Using a PC runs its action and marks it as used, then ends the scan.
            if (objectCollision.getClass().equals(PC.class)) {
                if (c.isTouching()) {
                    objectCollision.action(null);
                    game.musique.machine.play();
                    ((PC) objectCollision).actionner = true;
                    break;
                }
            }

            // Grabbing a light from a jump stops bob in the matching hanging posture. Gravity is
            // switched off and the suspension join event is queued whatever the posture, then the
            // scan ends.
            if (objectCollision.getClass().equals(Light.class)) {
                if (c.isTouching()) {
                    switch (bob.position) {
                        case JUMP_LEFT:
                            bob.setPosition(Bob.Position.SUSPEND_STOP_LEFT, join);
                            bob.getBody().setLinearVelocity(0, 0);
                            break;
                        case JUMP_RIGHT:
                            bob.setPosition(Bob.Position.SUSPEND_STOP_RIGHT, join);
                            bob.getBody().setLinearVelocity(0, 0);
                            break;
                    }

                    bob.getBody().setGravityScale(0);
                    join.add(BoxUtils.suspendJoin(world, objectCollision.getBody(), bob.getBody(), this, (Light) objectCollision));

                    break;
                }
            }

            // Boarding needs no drone already in use. The join event is queued only when bob has
            // no other joint, and the scan goes on after boarding because there is no break.
            if (objectCollision.getClass().equals(Drone.class)) {
                if (c.isTouching() && drone == null) {
                    bob.setPosition(Bob.Position.PILOTE, join);
                    if (currentJoin == null) {
                        join
                                .add(
                                        BoxUtils
                                                .droneJoin(
                                                        world,
                                                        objectCollision.getBody(),
                                                        bob.getBody(),
                                                        this,
                                                        (Drone) objectCollision
                                                )
                                );
                    }

                    // Both bodies lose gravity so they hover; stop is cleared here and set again
                    // by tapA when bob leaves.
                    bob.getBody().setGravityScale(0);
                    drone = (Drone) objectCollision;
                    drone.stop = false;
                    drone.getBody().setGravityScale(0);

                    game.musique.decolle.play(.5f);
                    game.musique.volMusique.play();
                }

            }

        }

        // Runs after the scan: a press while hanging, with a joint recorded, destroys it and drops
        // bob into the matching jump posture with gravity restored.
        switch (bob.position) {
            case SUSPEND_RIGHT:
            case SUSPEND_STOP_RIGHT:
                if (currentJoin != null) {
                    world.destroyJoint(currentJoin);
                    currentJoin = null;
                    bob.setPosition(Bob.Position.JUMP_RIGHT, join);
                    bob.getBody().setGravityScale(1);
                }
                break;
            case SUSPEND_LEFT:
            case SUSPEND_STOP_LEFT:
                if (currentJoin != null) {
                    world.destroyJoint(currentJoin);
                    currentJoin = null;
                    bob.setPosition(Bob.Position.JUMP_LEFT, join);
                    bob.getBody().setGravityScale(1);
                }
                break;
        }

    }

    /**
     * Contact listener that handles contacts involving bob according to the other entity's type.
     * Box2D calls it during the step, so it writes its outcomes into the room's fields and leaves
     * joint changes to update.
     */
    public class Collision implements ContactListener {

        /**
         * Called when two fixtures start touching. fixtureCollision is the other entity's fixture
         * and tells a zombie's sensor apart from its body.
         */
        @Override
        public void beginContact(Contact contact) {

            Entity a = (Entity) contact.getFixtureA().getBody().getUserData();
            Entity b = (Entity) contact.getFixtureB().getBody().getUserData();
            Entity objectCollision;
            Fixture fixtureCollision;

            if (a == bob || b == bob) {
                objectCollision = a;
                fixtureCollision = contact.getFixtureA();
                if (a == bob) {
                    objectCollision = b;
                    fixtureCollision = contact.getFixtureB();
                }
            } else {
                return;
            }

            switch (objectCollision.type) {
                case SOLID:
                    // Landing on a solid while falling turns a jump posture into walking and
                    // detaches a climber, whose joint is destroyed later in update; pipes, chairs
                    // and walls do not count here. Such a landing also clears the pending trap.
                    if (bob.getBody().getLinearVelocity().y < 0
                        && !objectCollision.getClass().equals(Pipe.class)
                        && !objectCollision.getClass().equals(Chaise.class)
                        && !objectCollision.getClass().equals(Wall.class)) {
                            switch (bob.position) {
                                case JUMP_RIGHT:
                                    nextPos = Bob.Position.RIGHT;
                                    break;
                                case JUMP_LEFT:
                                    nextPos = Bob.Position.LEFT;
                                    break;
                                case FRONT_UP:
                                case FRONT_DOWN:
                                    destoryJoin = true;
                                    bob.getBody().setLinearVelocity(0, 0);
                                    bob.getBody().setGravityScale(1);
                                    nextPos = Bob.Position.RIGHT;
                                    break;
                            }
                        trappe = null;
                    }


                    // Chairs count as a landing whatever the vertical velocity, so touching one
                    // from the side or below also ends a jump.
                    if (objectCollision.getClass().equals(Chaise.class)) {
                        switch (bob.position) {
                            case JUMP_RIGHT:
                                nextPos = Bob.Position.RIGHT;
                                break;
                            case JUMP_LEFT:
                                nextPos = Bob.Position.LEFT;
                                break;
                            case FRONT_UP:
                            case FRONT_DOWN:
                                destoryJoin = true;
                                bob.getBody().setLinearVelocity(0, 0);
                                bob.getBody().setGravityScale(1);
                                nextPos = Bob.Position.RIGHT;
                                break;
                        }
                    }

                    break;
                case ACTION:
                    // An action object acts as ground only when bob falls faster than 0.05 and its
                    // fixture is not a sensor; y velocity -0.2 against a solid fixture ends the
                    // jump.
                    if (bob.getBody().getLinearVelocity().y < -.05) {
                        if (!fixtureCollision.isSensor()) {
                            switch (bob.position) {
                                case JUMP_RIGHT:
                                    nextPos = Bob.Position.RIGHT;
                                    break;
                                case JUMP_LEFT:
                                    nextPos = Bob.Position.LEFT;
                                    break;
                            }
                        }
                    }
                    // Remembers a touched trap for tapB; instanceof also accepts subclasses here.
                    if (objectCollision instanceof Trappe) {
                        trappe = (Trappe) objectCollision;
                    }
                    break;
                case ENNEMY:
                    // Only a zombie's sensor that is touching runs its action with bob; any other
                    // enemy contact, including a zombie's own body, ends the game.
                    if (fixtureCollision.isSensor() && objectCollision.getClass().equals(Zombie.class)
                            && contact.isTouching()) {
                        objectCollision.action(bob);
                    } else {
                        gameOver = true;
                    }

                    break;
                // Reaching a WIN entity is handled by the next update.
                case WIN:
                    winLevel = true;
                    break;
            }
        }

        /**
         * Leaving any ACTION entity clears the pending trap, even one that is not a Trappe;
         * leaving a zombie's sensor calls its action with null.
         */
        @Override
        public void endContact(Contact contact) {
            Entity a = (Entity) contact.getFixtureA().getBody().getUserData();
            Entity b = (Entity) contact.getFixtureB().getBody().getUserData();
            Entity objectCollision;
            Fixture fixtureCollision;

            if (a == bob || b == bob) {
                objectCollision = a;
                fixtureCollision = contact.getFixtureA();
                if (a == bob) {
                    objectCollision = b;
                    fixtureCollision = contact.getFixtureB();
                }
            } else {
                return;
            }

            switch (objectCollision.type) {
                case ACTION:
                    trappe = null;
                    break;
                case ENNEMY:
                    if (fixtureCollision.isSensor() && objectCollision.getClass().equals(Zombie.class)) {
                        objectCollision.action(null);
                    }

                    break;
            }
        }

        /**
         * Called before each step solves a touching contact, so the checks here repeat on every
         * step while contact lasts, unlike beginContact.
         */
        @Override
        public void preSolve(Contact contact, Manifold oldManifold) {
            Entity a = (Entity) contact.getFixtureA().getBody().getUserData();
            Entity b = (Entity) contact.getFixtureB().getBody().getUserData();
            Entity objectCollision;

            // Contacts with an INFO entity are disabled for every pair, not only bob's. Box2D
            // re-enables contacts each step, so this has to happen in preSolve. It runs before the
            // bob check and reads the type of both user data.
            if (a.type == Entity.EntityType.INFO || b.type == Entity.EntityType.INFO) {
                contact.setEnabled(false);
            }

            if (a == bob || b == bob) {
                objectCollision = a;
                if (a == bob) {
                    objectCollision = b;
                }
            } else {
                return;
            }

            // Repeats the landing rules of beginContact on each step; unlike there, a solid
            // landing does not clear trappe, and there is no landing on ACTION objects or enemy
            // handling.
            switch (objectCollision.type) {
                case SOLID:
                    if (bob.getBody().getLinearVelocity().y < 0
                        && !objectCollision.getClass().equals(Pipe.class)
                        && !objectCollision.getClass().equals(Chaise.class)
                        && !objectCollision.getClass().equals(Wall.class)) {
                                switch (bob.position) {
                                    case JUMP_RIGHT:
                                        nextPos = Bob.Position.RIGHT;
                                        break;
                                    case JUMP_LEFT:
                                        nextPos = Bob.Position.LEFT;
                                        break;
                                    case FRONT_UP:
                                    case FRONT_DOWN:
                                        destoryJoin = true;
                                        bob.getBody().setLinearVelocity(0, 0);
                                        bob.getBody().setGravityScale(1);
                                        nextPos = Bob.Position.RIGHT;
                                        break;
                                }
                    }

                    if (objectCollision.getClass().equals(Chaise.class)) {
                        switch (bob.position) {
                            case JUMP_RIGHT:
                                nextPos = Bob.Position.RIGHT;
                                break;
                            case JUMP_LEFT:
                                nextPos = Bob.Position.LEFT;
                                break;
                            case FRONT_UP:
                            case FRONT_DOWN:
                                destoryJoin = true;
                                bob.getBody().setLinearVelocity(0, 0);
                                bob.getBody().setGravityScale(1);
                                nextPos = Bob.Position.RIGHT;
                                break;
                        }
                    }

                    break;
                case ACTION:
                    // Records a touched trap again on each solved step of the contact.
                    if (objectCollision instanceof Trappe) {
                        trappe = (Trappe) objectCollision;
                    }
                    break;
            }

        }

        /**
         * Nothing is done after solving.
         */
        @Override
        public void postSolve(Contact contact, ContactImpulse impulse) {
        }

    }

}
