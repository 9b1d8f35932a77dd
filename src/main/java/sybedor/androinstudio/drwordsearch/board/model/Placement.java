package sybedor.androinstudio.drwordsearch.board.model;

public class Placement {
	public int orientation, index;
	public boolean backwards;
	/**
	 * The argument order is orientation, backwards, index, which differs from the field order.
	 */
	public Placement(int orientation, boolean backwards, int index) {
		super();
		this.orientation = orientation;
		this.backwards = backwards;
		this.index = index;
	}
}
