// Stand-in for the Umeng SDK's update response.
package com.umeng.update;

public class UpdateResponse {

	public String version;
}
