/*
 * Names the four game types by the same type strings GameControllersFactory matches, and looks up
 * a constant from such a string.
 */
package com.daltetra.citymatchday.utils.games;

public enum GameType {

	BETHEREF("betheref"), 
	STARTING11("pick11"), 
	GSCORE("score"), 
	MOM("mom");
	
	private final String nameType;

	  private GameType(final String typeName) {
	    this.nameType = typeName;
	  }
	  
	  public boolean equalsName(String otherName){
	        return (otherName == null)? false : nameType.equals(otherName);
	    }


	  @Override
	  public String toString(){
		  return nameType;
	  }
	  

	  
	  /**
	   * Case-insensitive, so "PICK11" gives STARTING11; an unknown or null string gives null.
	   */
	  public static GameType getGameType(String type){
		  GameType gameType = null;
		  
		  for (GameType gameTypeAux : GameType.values()) {
			  
			  if (gameTypeAux.nameType.equalsIgnoreCase(type)){
				  gameType = gameTypeAux;
				  break;
			  }
			  
		  }
		  
		  return gameType;
		  
	  }	  
}
