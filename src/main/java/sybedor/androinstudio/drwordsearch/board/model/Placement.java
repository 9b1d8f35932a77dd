package sybedor.androinstudio.drwordsearch.board.model;

public class Placement {
	public int row, column;
	public boolean vertical;
	/**
	 * The argument order is row, vertical, column, which differs from the field order.
	 */
	public Placement(int row, boolean vertical, int column) {
		super();
		this.row = row;
		this.vertical = vertical;
		this.column = column;
	}
}
