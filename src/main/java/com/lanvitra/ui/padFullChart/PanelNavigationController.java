/*
 * Holds one private symbol-snapshot item type field and declares no methods.
 */
package com.lanvitra.ui.padFullChart;

import com.lanvitra.utils.Constants;

public class PanelNavigationController {

  private Constants.SymbolSnapshotItemType snapshotItemTypeState;
}
