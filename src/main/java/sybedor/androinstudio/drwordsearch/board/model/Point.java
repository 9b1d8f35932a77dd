package sybedor.androinstudio.drwordsearch.board.model;

public class Point {
	public int x, y;
	
	public Point(int x, int y) {
		super();
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Two points are equal only when both x and y match; null or a non-Point is never equal.
	 */
	@Override
	public boolean equals(Object obj){
		return obj instanceof Point && this.x == ((Point) obj).x && this.y == ((Point) obj).y;
	}
}
