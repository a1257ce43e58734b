package com.daltetra.citymatchday.interfaces;

/**
 * Receives the position of the clicked element within the player view.
 */
public interface IClickPlayerView {

    /**
     * Metodo llamado cuando se ha cliqueado sobre un elemento de la vista
     */
    void onClickPlayerView(int index);
}
