package sybedor.androinstudio.drwordsearch.board.model;

public class Point {
	public int row, col;
	
	public Point(int row, int col) {
		super();
		this.row = row;
		this.col = col;
	}
	
	/**
	 * Two points are equal only when both row and col match; null or a non-Point is never equal.
	 */
	@Override
	public boolean equals(Object obj){
		boolean flag = false;
		if (obj != null && obj instanceof Point && this.row == ((Point) obj).row && this.col == ((Point) obj).col){
			flag = true;
		}
		return flag;
	}
}
