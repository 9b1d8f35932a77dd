package sybedor.androinstudio.drwordsearch.board.model;

public class Placement {
	public int row, col;
	public boolean vertical;
	/**
	 * The argument order is row, vertical, col, which differs from the field order.
	 */
	public Placement(int row, boolean vertical, int col) {
		super();
		this.row = row;
		this.vertical = vertical;
		this.col = col;
	}
}
