package cn.mividor.extension.common;

/** The listeners that a game hands to an adapter beside those of the jobs. */
public interface ISetExtendListener {

	/** The listener that hears of a logout that the platform starts, as its relogin. */
	void setLogoutListener(GyyxListener listener);
}
