/*
 * Builds prismatic joint definitions between two bodies and wraps each in a JoinEvent. The
 * JoinEvent creates the joint later, when it is processed, and records it on the room. The light
 * and pipe variants slide along a horizontal or vertical axis, with limits centred on bodyA. The
 * drone variant slides along a vertical axis.
 */
package ch.ixlavex.heiglab.world;

import ch.ixlavex.heiglab.elements.Drone;
import ch.ixlavex.heiglab.elements.Light;
import ch.ixlavex.heiglab.elements.Pipe;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

public class BoxUtils {
	public static JoinEvent suspendJoin(World world, Body bodyA, Body bodyB, Room room, Light light){
		PrismaticJointDef def = new PrismaticJointDef();
		def.localAxisA.set(1, 0);
		def.localAxisA.nor();
		def.localAnchorB.set(0,0);
		def.localAnchorA.set(0,-0.65f);
		def.bodyA = bodyA;
		def.bodyB = bodyB;
		def.enableLimit = true;
        def.enableMotor = false;
		def.collideConnected = false;
		def.type = JointDef.JointType.PrismaticJoint;
		
		// The slide is limited to half the light's width on each side, so a width of 2 gives -1 to
		// 1.
		return new JoinEvent(world, def, room, -light.drawArea.width/2, light.drawArea.width/2);
	}
	
	public static JoinEvent climbJoin(World world, Body bodyA, Body bodyB, Room room, Pipe pipe){
		PrismaticJointDef def = new PrismaticJointDef();
		def.localAxisA.set(0, 1);
		def.localAxisA.nor();
		def.localAnchorB.set(0,0);
		def.localAnchorA.set(0,0);
		def.bodyA = bodyA;
		def.bodyB = bodyB;
		def.enableLimit = true;
        def.enableMotor = false;
		def.collideConnected = false;
		def.type = JointDef.JointType.PrismaticJoint;
		
		// Limits span half the pipe's height up and down from bodyA's centre.
		return new JoinEvent(world, def, room, -pipe.drawArea.height/2, pipe.drawArea.height/2);
	}
	
	public static JoinEvent droneJoin(World world, Body bodyA, Body bodyB, Room room, Drone drone){
		PrismaticJointDef def = new PrismaticJointDef();
		def.localAxisA.set(0, 1);
		def.localAxisA.nor();
		def.localAnchorB.set(0,-0.4f);
		def.localAnchorA.set(0,0);
		def.bodyA = bodyA;
		def.bodyB = bodyB;
		def.enableLimit = true;
	    def.enableMotor = false;
		// Unlike the other two joints, this one leaves collisions between the drone and its
		// partner body turned on.
		def.collideConnected = true;
		def.type = JointDef.JointType.PrismaticJoint;
		
		// Zero for both limits pins bodyB at its anchor, so it cannot slide along the axis.
		return new JoinEvent(world, def, room, 0, 0);
	}
}
