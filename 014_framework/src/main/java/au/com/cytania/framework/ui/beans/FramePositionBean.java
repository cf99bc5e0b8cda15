package au.com.cytania.framework.ui.beans;

/**
 * FramePositionBean holds the location and size of one frame on the desktop.
 */
public class FramePositionBean {

	private int x;
	private int y;
	private int width;
	private int height;

	/**
	 * Fixed at construction, so a new layout needs new beans. The values are desktop pixels passed
	 * on as Point and Dimension.
	 */
	public FramePositionBean(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
