/*
 * Callback that switches the active item to the given list index.
 */
package com.eldanix.Observer;

public interface ItemPlayListener {
    void changeItem(int newPos);
}
