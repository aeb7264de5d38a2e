/*
 * Carries one row of the songs table as five strings, and is the object insertData writes and
 * cursorToSong fills. The constructor with an id suits rows read back from the table. The one
 * without leaves _id null for new rows, whose id the table assigns. getName and setName work on
 * _rawname.
 */
package com.torsaVia.setcallertune.sqLite;

/**
 * One row of the songs table. _rawname maps to the name column.
 */
public class Songs {

	String _id;
	String _rawname;
	String _category;
	/**
	 * Holds "1" for a favourite and "0" otherwise, compared as a string by the favourite queries.
	 */
	String _favourite;
	String _showName;

	// Empty constructor
	public Songs() {

	}

	// constructor
	public Songs(String id, String _rawname, String _category, String _favourite, String showName) {
		this._id = id;
		this._rawname = _rawname;
		this._category = _category;
		this._favourite = _favourite;
		this._showName = showName;

	}

	// constructor
	public Songs(String _rawname, String _category, String _favourite, String showName) {
		// _id stays null here; insertData never writes it.
		this._rawname = _rawname;
		this._category = _category;
		this._favourite = _favourite;
		this._showName = showName;

	}

	public String getID() {
		return this._id;
	}

	public void setID(String id) {
		this._id = id;
	}

	public void setshowName(String showName) {
		this._showName = showName;
	}

	public String getshowName() {
		return this._showName;
	}

	public String getName() {
		return this._rawname;
	}

	public void setName(String name) {
		this._rawname = name;
	}

	public String getCategory() {
		return this._category;
	}

	public void setCategory(String cat) {
		this._category = cat;
	}

	public String getFavourite() {
		return this._favourite;
	}

	public void setFavourite(String favourite) {
		this._favourite = favourite;
	}

}
