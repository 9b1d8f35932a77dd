package sybedor.androinstudio.drwordsearch.board.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection starts with no items, no flag and the '0' marker.
 */
public class WordSelection {
	private boolean flag = false;
	/**
	 * '0' means no marker has been set
	 */
	private char marker = '0';
	/**
	 * Stays null until the first addItem, so getItems returns null when empty or after clearItems.
	 */
	private List<Placement> items = null;
	
	public List<Placement> getItems(){
		return items;
	}
	
	public void setMarker(char marker){
		this.marker = marker;
	}

	public void addItem(Placement item) {
		if (items == null) items = new ArrayList<>();
		items.add(item);		
	}

	public void setFlag(boolean flag) {
		this.flag = flag;		
	}

	public void clearItems() {
		items = null;
	}

	/**
	 * Setting the marker back to '0' makes the selection unmarked again.
	 */
	public boolean isUnmarked() {
		return this.marker == '0';
	}

	public char getMarker() {
		return marker;
	}

	public boolean isFlag() {
		return flag;
	}
}
