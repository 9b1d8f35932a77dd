package sybedor.androinstudio.drwordsearch.board.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection starts with no placements, not selected and the '0' letter.
 */
public class WordSelection {
	private boolean selected = false;
	/**
	 * '0' means no letter has been set
	 */
	private char letter = '0';
	/**
	 * Stays null until the first addPlacement, so getPlacements returns null when empty or after clearPlacements.
	 */
	private List<Placement> placements = null;
	
	public List<Placement> getPlacements(){
		return placements;
	}
	
	public void setLetter(char letter){
		this.letter = letter;
	}

	public void addPlacement(Placement placement) {
		if (placements == null) placements = new ArrayList<>();
		placements.add(placement);		
	}

	public void setSelected(boolean selected) {
		this.selected = selected;		
	}

	public void clearPlacements() {
		placements = null;
	}

	/**
	 * Setting the letter back to '0' makes the selection unmarked again.
	 */
	public boolean isUnmarked() {
		return this.letter == '0';
	}

	public char getLetter() {
		return letter;
	}

	public boolean isSelected() {
		return selected;
	}
}
