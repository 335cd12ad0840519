/*
 * Holds a joint definition and limits so the joint can be created later. Processing creates the
 * joint, stores it on the room, and applies the limits.
 */
package ch.ixlavex.heiglab.world;

import ch.ixlavex.heiglab.elements.Light;

import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;

public class JoinEvent extends Event {
	PrismaticJoint joint;
	Light l;
	boolean processed = false;
	JointDef def;
	World w;
	float gauche, droite;
	Room jToSet;

	public JoinEvent(World w, JointDef j, Room room ,float limG, float limD){
		def = j;
		this.w = w;
		gauche = limG;
		droite = limD;
		jToSet = room;
	}	
	
	@Override
	public void process() {
		// Repeat calls do nothing, so each event creates at most one joint.
		if(!processed){
		joint = (PrismaticJoint) w.createJoint(def);
		jToSet.currentJoin = joint;
		joint.setLimits(gauche , droite);
		}
		processed = true;
	}

	@Override
	public void destroy() {
		// Removes the joint made by process, so call this only after process.
		w.destroyJoint(joint);
	}
}
