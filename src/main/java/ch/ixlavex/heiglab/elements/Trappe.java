/*
 * Creates a trap door in the floor: a kinematic, non-rotating body at floor height with one solid
 * box that holds bodies up. action destroys that box so bodies fall through, and clears fermer so
 * other code can see that the trap is open. The draw rectangle starts 0.35 left of px and is wider
 * than the physical box.
 */
package ch.ixlavex.heiglab.elements;

import ch.ixlavex.heiglab.util.WorldProportion;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Trappe extends Entity {

	private static float largeur = 1;

	public boolean fermer=true;

	Fixture fixture;


	public Trappe(World world, float px){
		super(world);
		drawArea = new Rectangle(px - 0.35f,0,1.78f,0.85f);
		type = EntityType.ACTION;

		BodyDef bodyMur = new BodyDef();
		bodyMur.type = BodyDef.BodyType.KinematicBody;
		bodyMur.position.set(new Vector2(px,WorldProportion.SOL_Y));
		this.body = world.createBody(bodyMur);

		PolygonShape shape = new PolygonShape();
		// The box is largeur + 0.4 wide and SOL_EP tall, shifted 0.4 right; its centre sits
		// SOL_EP/2 - 0.1 below SOL_Y, so its top edge is 0.1 above the floor level.
		shape.setAsBox(largeur/2+0.2f,WorldProportion.SOL_EP/2,new Vector2(0.4f,-WorldProportion.SOL_EP/2+0.1f), 0);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		this.fixture = body.createFixture(fixtureDef);
		shape.dispose();
		this.body.setFixedRotation(true);
		this.body.setUserData(this);
	}

	@Override
	public void action(Object action) {
		// Destroying the only fixture leaves the body with no collision shape, and it is not
		// recreated afterwards.
		body.destroyFixture(fixture);
		fermer =false;
	}

}
