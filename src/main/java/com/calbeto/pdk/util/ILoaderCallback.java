package com.calbeto.pdk.util;

/**
 * This callback will be called on the player event thread in the case of a success or failure.
 * @param <E> data type for a successfully download file.
 */
public interface ILoaderCallback<E> {
    /**
     * Fired when the file is successfully downloaded
     * @param download the downloaded file
     */
    public void onSuccess(E download);

    /**
     * Fired if there was an issue retrieving the file.
     * @param error Error with some kind of description of why it failed to download
     */
    public void onFailure(Error error);
}
