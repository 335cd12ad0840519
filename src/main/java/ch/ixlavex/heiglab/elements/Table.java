/*
 * Builds a table as a static body with two fixtures on the same body. A thin solid plank near the
 * top is what other bodies collide with, while a sensor covering the whole table reports overlaps
 * without blocking. The draw rectangle and the body centre are both derived from the lower-left
 * corner and the fixed size.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Table extends Entity {

	public float height = 0.6f;
	public float width  =	 1f;

	FixtureDef fixtureDef;

	public Table(World w, float posX, float posY){
		super(w);
		this.drawArea = new Rectangle(posX,posY,width,height);
		this.type = EntityType.SOLID;

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(new Vector2(width/2 + posX, height/2 + posY));
		this.body = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		// The plank is 0.1 tall and centred 0.205 above the body centre, so with posY 0 its top
		// edge sits at 0.3 + 0.255 = 0.555.
		shape.setAsBox(width/2, 0.05f, new Vector2(0,0.205f), 0);

		this.fixtureDef = new FixtureDef();
		this.fixtureDef.shape = shape;
		this.body.createFixture(fixtureDef);
		shape.dispose();

		// capteur couvrant toute la table
		PolygonShape shape1 = new PolygonShape();
		shape1.setAsBox(width/2,height/2);

		// The same field is reused, so after construction it holds the sensor definition.
		this.fixtureDef = new FixtureDef();
		this.fixtureDef.shape = shape1;
		this.fixtureDef.isSensor = true;
		this.body.createFixture(fixtureDef);
		shape1.dispose();
		this.body.setUserData(this);
	}

}
