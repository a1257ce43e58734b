/*
 * Lists the game states, each with the lowercase name used to match state strings, and maps an
 * incoming string to a constant through getGameState.
 */
package com.daltetra.citymatchday.utils.games;

public enum GameState {

	STARTED("started"), 
	ANSWERED("answered"), 
	PUBLISHED("published"),
	ENDED("ended"),
	NOT_VISIBLE("not visible");
	
	private final String nameState;

	  private GameState(final String stateName) {
	    this.nameState = stateName;
	  }
	  
	  /**
	   * Case-sensitive, unlike getGameState.
	   */
	  public boolean equalsName(String otherName){
	        return (otherName == null)? false : nameState.equals(otherName);
	    }


	  @Override
	  public String toString(){
		  return nameState;
	  }
	  

	  /**
	   * Needs non-null input. "answered", in any case, yields ENDED rather than ANSWERED. Other
	   * strings match names ignoring case, and unknown ones such as "live" fall back to
	   * NOT_VISIBLE, so the result is never null.
	   */
	  public static GameState getGameState(String state){
		  
		  GameState gameState = null;
		  
		  if(!state.equalsIgnoreCase("answered")){
			  
			  for (GameState gameStateAux : GameState.values()) {
				  
				  if (gameStateAux.nameState.equalsIgnoreCase(state)){
					  gameState = gameStateAux;
					  break;
				  }
			  }
			  
			  if(gameState == null) {
				  gameState = GameState.NOT_VISIBLE;
			  }
			  
			  return gameState;
		  }
		  else{
			  // Game answered
			  gameState = GameState.ENDED;
			  return gameState;
			  
		  }		  
	  }
}
