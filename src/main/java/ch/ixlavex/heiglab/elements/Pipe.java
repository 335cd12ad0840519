/*
 * Builds a climbable vertical strip at a given x: a static body whose single sensor box matches
 * the draw rectangle, so other bodies pass through it while contacts are still reported, with the
 * entity stored as user data.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Pipe extends Entity {
	
	float posY	  = 0.8f;
	float lenght = 0.3f;
	float height = 3.5f;
	
	public Pipe(World w, float posX){
		super(w);
		this.drawArea = new Rectangle(posX,posY,lenght,height);
		this.type = EntityType.CLIMB;
		
		BodyDef mur = new BodyDef();
		mur.type = BodyDef.BodyType.StaticBody;
		// Box2D places bodies by their centre, so half the size is added to the corner: with posX
		// 2 the centre is (2.15, 2.55).
		mur.position.set(new Vector2(lenght/2+posX, posY+height/2));
		this.body = world.createBody(mur);
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(lenght/2, height/2);
		
		// création de la fixture
		FixtureDef def = new FixtureDef();
		def.isSensor = true;
		def.shape = shape;

		this.body.createFixture(def);
		shape.dispose();
		this.body.setUserData(this);
	}
	
}
