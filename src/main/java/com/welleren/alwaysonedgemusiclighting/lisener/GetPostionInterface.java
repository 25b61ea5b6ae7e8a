/*
 * Callback interface that hands one int position to its implementer.
 */
package com.welleren.alwaysonedgemusiclighting.lisener;

public interface GetPostionInterface {
    void getPosition(int position);
}
