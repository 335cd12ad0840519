/*
 * Models an enemy on a dynamic, upright body with a solid box and a wider sensor box. In the
 * patrol states LEFT and RIGHT, update flips direction every maxTime seconds at 0.1 units per
 * second. action switches it into a run at 0.2 toward a given Bob, or back to patrolling right
 * when given null. Each update rewrites only the horizontal velocity and recentres the larger draw
 * rectangle on the body.
 */
package ch.ixlavex.heiglab.elements;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Random;

public class Zombie extends Entity {
	
	static Random r = new Random();
	
	public float width = 0.4f;
	public float height = 1.05f;
	public float drawWidth =2;
	public float drawHeight =2;

	float maxTime= 2f;
	float timeElapsed = 0;
	
	public PositionZombie pos  = PositionZombie.RIGHT;
	/**
	 * A random value from 0 to 7, fixed per zombie at creation.
	 */
	public int frameRand = r.nextInt(8);

	FixtureDef fixtureDef;
	
	public enum PositionZombie {
		LEFT,RIGHT,RUN_LEFT,RUN_RIGHT
	}
	
	public Zombie(World w, float posX,float posY){
		super(w);
		this.type = EntityType.ENNEMY;

		this.drawArea = new Rectangle(posX, posY-0.1f, drawWidth, drawHeight);
		
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// The body centre is 0.3 right of posX, with the box bottom resting on posY.
		bodyDef.position.set(new Vector2(0.3f + posX, height/2 + posY));
		this.body = world.createBody(bodyDef);
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width/2, height/2);

		this.fixtureDef = new FixtureDef();
		this.fixtureDef.shape = shape;
		this.fixtureDef.density = 1f;
        this.fixtureDef.friction = 0f;
		this.body.createFixture(fixtureDef);
		shape.dispose();

		// capteur autour du zombie
		PolygonShape shape1 = new PolygonShape();
		// The sensor is 2 wide and 1 tall, raised 0.2, extending 0.8 past each side of the
		// 0.4-wide body.
		shape1.setAsBox(1,0.5f,new Vector2(0,0.2f), 0);

		this.fixtureDef = new FixtureDef();
		this.fixtureDef.shape = shape1;
		this.fixtureDef.isSensor = true;
		this.body.createFixture(fixtureDef);
		shape1.dispose();
		this.body.setFixedRotation(true);
		this.body.setUserData(this);

		this.body.setLinearVelocity(0.1f, 0);
	}
	
	
	@Override 
	public void update(float delta){
		// In the run states the timer is frozen, so a chasing zombie never turns by itself.
		if(pos == PositionZombie.LEFT || pos == PositionZombie.RIGHT){
			timeElapsed += delta;
		}
		
		// After more than 2 s in RIGHT the zombie flips to LEFT and the count restarts from 0.
		if(timeElapsed > maxTime)
			{
			timeElapsed = 0;
			if(pos  == PositionZombie.LEFT){
				pos = PositionZombie.RIGHT;
			} else 
				pos = PositionZombie.LEFT;
			}

		switch(pos){
			case LEFT:
				// The current vertical velocity is kept so that gravity and falling still act.
				getBody().setLinearVelocity(-0.1f,getBody().getLinearVelocity().y);
				break;
			case RIGHT:
				getBody().setLinearVelocity(0.1f,getBody().getLinearVelocity().y);
				break;
			case RUN_LEFT:
				getBody().setLinearVelocity(-0.2f,getBody().getLinearVelocity().y);
				break;
			case RUN_RIGHT:
				getBody().setLinearVelocity(0.2f,getBody().getLinearVelocity().y);
				break;
		}
		// Centres the 2-wide image on the body and puts its bottom 0.1 below the body's feet.
		drawArea.setPosition(body.getPosition().x -drawWidth/2, body.getPosition().y -height/2 - 0.1f);
	}

	@Override
	public void action(Object action) {
		//If Bob null -> droite
		Bob b = (Bob) action;
		if(b == null){
			// Patrol resumes with whatever time the timer held before the chase began.
			pos = PositionZombie.RIGHT;
		} else {
			// For example, Bob at x 5 and the zombie at x 3 gives 2, so it runs right; equal x
			// gives 0, so it runs left.
			if(Math.signum(b.getBody().getPosition().x - getBody().getPosition().x)>0){
				pos = PositionZombie.RUN_RIGHT;
			} else {
				pos= PositionZombie.RUN_LEFT;
			}
		}
	}
	
}
