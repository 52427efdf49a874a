/*
 * Integer rectangle whose set method takes height first, then x, y and width.
 */
package eden;

public class Rect4{

	public int x;
    public int y;
    public int width;
    public int height;


	public void set(int height, int x, int y, int width) {
        this.height = height;
        this.x = x;
        this.y = y;
        this.width = width;
    }

}
