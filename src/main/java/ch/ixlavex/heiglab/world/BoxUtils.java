package ch.ixlavex.heiglab.world;

import ch.ixlavex.heiglab.elements.Drone;
import ch.ixlavex.heiglab.elements.Light;
import ch.ixlavex.heiglab.elements.Pipe;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

public class BoxUtils {
	/**
	 * Slides horizontally, anchored 0.65 below bodyA's origin, within half the light's draw width
	 * on each side.
	 */
	public static JoinEvent suspendJoin(World world, Body bodyA, Body bodyB, Room room, Light light){
		PrismaticJointDef tmp = new PrismaticJointDef();
		tmp.localAxisA.set(1, 0);
		tmp.localAxisA.nor();
		tmp.localAnchorB.set(0,0);
		tmp.localAnchorA.set(0,-0.65f);
		tmp.bodyA = bodyA;
		tmp.bodyB = bodyB;
		tmp.enableLimit = true;
        tmp.enableMotor = false;
		tmp.collideConnected = false;
		tmp.type = JointDef.JointType.PrismaticJoint;
		
		// Nothing is created yet; the joint exists only once the returned event is processed.
		return new JoinEvent(world, tmp, room, -light.drawArea.width/2, light.drawArea.width/2);
	}
	
	/**
	 * Slides vertically along the pipe, limited to half its draw height up or down.
	 */
	public static JoinEvent climbJoin(World world, Body bodyA, Body bodyB, Room room, Pipe pipe){
		PrismaticJointDef tmp = new PrismaticJointDef();
		tmp.localAxisA.set(0, 1);
		tmp.localAxisA.nor();
		tmp.localAnchorB.set(0,0);
		tmp.localAnchorA.set(0,0);
		tmp.bodyA = bodyA;
		tmp.bodyB = bodyB;
		tmp.enableLimit = true;
        tmp.enableMotor = false;
		tmp.collideConnected = false;
		tmp.type = JointDef.JointType.PrismaticJoint;
		
		return new JoinEvent(world, tmp, room, -pipe.drawArea.height/2, pipe.drawArea.height/2);
	}
	
	public static JoinEvent droneJoin(World world, Body bodyA, Body bodyB, Room room, Drone drone){
		PrismaticJointDef tmp = new PrismaticJointDef();
		tmp.localAxisA.set(0, 1);
		tmp.localAxisA.nor();
		tmp.localAnchorB.set(0,-0.4f);
		tmp.localAnchorA.set(0,0);
		tmp.bodyA = bodyA;
		tmp.bodyB = bodyB;
		tmp.enableLimit = true;
	    tmp.enableMotor = false;
		// Collision stays on between the two bodies here, unlike the other joints.
		tmp.collideConnected = true;
		tmp.type = JointDef.JointType.PrismaticJoint;
		
		// Equal limits of zero lock the drone against any sliding.
		return new JoinEvent(world, tmp, room, 0, 0);
	}
}
