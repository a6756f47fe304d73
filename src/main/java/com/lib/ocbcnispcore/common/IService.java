/*
 * Service contract: one method returns a processed model, the other returns nothing.
 */
package com.lib.ocbcnispcore.common;

import com.lib.ocbcnispcore.base.BaseServiceModel;

public interface IService {
    BaseServiceModel process(BaseServiceModel serviceModel);
    void DoOperation(BaseServiceModel serviceModel);
}
