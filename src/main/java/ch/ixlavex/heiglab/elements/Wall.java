/*
 * Creates a solid rectangular obstacle from its lower-left corner and size, as a static body
 * because BodyDef defaults to a static type. The single fixture matches the draw rectangle.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Wall extends Entity {
	
	public Wall(World w, float posX,float posY,float lenght,float height){
		super(w);
		this.drawArea = new Rectangle(posX,posY,lenght,height);
		this.type = EntityType.SOLID;
		// shape constituant les murs
		BodyDef mur = new BodyDef();
		mur.position.set(new Vector2(lenght/2+posX, height/2 + posY));
		this.body = world.createBody(mur);
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(lenght/2, height/2);
		
		// création de la fixture
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// Static bodies have no mass in Box2D, so the density has no effect here; a friction of 1
		// keeps bodies from sliding along the wall.
		fixtureDef.density = 100f;
        fixtureDef.friction = 1f;

		this.body.createFixture(fixtureDef);
		shape.dispose();
		this.body.setUserData(this);
	}
	
}
