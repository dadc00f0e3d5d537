/*
 * Holds one changeable id, null until uploadToken stores one.
 */
package cn.mividor.extension.common;

/** The signed-in user, as the game server knows them. */
public class UserInfo {

	private String id;

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}
}
