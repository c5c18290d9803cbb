/*
 * Callback with two selection events, one for an EquipmentModel and one for an EquipmentItemModel
 * record.
 */
package com.melviza.ttf.InterfaceModule;

import com.melviza.ttf.Models.EquipmentItemModel;
import com.melviza.ttf.Models.EquipmentModel;

public interface EquipmentRedirect {
    void SelectEquipmentEvent(EquipmentModel item);

    void SelectEquipmentListEvent(EquipmentItemModel.Records item);

}
