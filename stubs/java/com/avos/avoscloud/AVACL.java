// Stand-in for the LeanCloud SDK: an access list that lets only its owner read and write.
package com.avos.avoscloud;

public class AVACL {

	final String ownerId;

	public AVACL(AVUser owner) {
		ownerId = owner.getObjectId();
	}
}
