/*
 * Creates an invisible static sensor column that holds a target level. The column starts at x =
 * pos, and the draw rectangle has zero size.
 */
package ch.ixlavex.heiglab.elements;

import ch.ixlavex.heiglab.GameState;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Gate extends Entity {

    /**
     * Needs Gdx.graphics ready at construction. The first product and the division by 1024 are
     * integer operations, so a height of 1080 gives 259200 / 1024 = 253, then 253 * 4 / 1080 ≈
     * 0.937.
     */
    float lenght = Gdx.graphics.getHeight() * 240 / 1024 * 4.0f / Gdx.graphics.getHeight();
    public String name;
    public GameState.Level level;

    public Gate(World w,GameState.Level l,float pos) {
        super(w);

        level = l;
        // rectangle de dessin
        drawArea = new Rectangle(0,0, 0, 0);
        this.type = EntityType.ACTION;

        BodyDef mur = new BodyDef();

        mur.type = BodyDef.BodyType.StaticBody;
        mur.position.set(new Vector2(lenght / 2 + pos, 2));

        this.body = w.createBody(mur);

        PolygonShape shape = new PolygonShape();
        // A half height of 4 around y 2 makes the sensor cover y from -2 to 6.
        shape.setAsBox(lenght / 2, 4f);

        FixtureDef def = new FixtureDef();
        def.isSensor = true;
        def.shape = shape;
        this.body.createFixture(def);
        shape.dispose();
        this.body.setUserData(this);
    }
}
