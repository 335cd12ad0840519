/*
 * Creates a goal zone as a body with one sensor box matching the draw rectangle, typed WIN. Bodies
 * overlap it without being blocked, and contact handling reaches this entity through its user
 * data.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class WinElement extends Entity {
	
	public WinElement(World w, float posX,float posY,float lenght,float height){
		super(w);
		this.drawArea = new Rectangle(posX,posY,lenght,height);
		this.type = EntityType.WIN;
		BodyDef mur = new BodyDef();
		mur.position.set(new Vector2(lenght/2+posX, height/2 + posY));
		this.body = world.createBody(mur);
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(lenght/2, height/2);
		
		// création de la fixture
		FixtureDef def = new FixtureDef();
		def.shape = shape;
		def.isSensor = true;

		this.body.createFixture(def);
		shape.dispose();
		this.body.setUserData(this);
	}
	
}
