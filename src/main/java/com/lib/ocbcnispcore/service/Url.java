/*
 * Resolves the service name in a UrlModel request to its URL through ServiceName.getServiceUrl and
 * stores it as that model's response; process returns the same model.
 */
package com.lib.ocbcnispcore.service;

import com.lib.ocbcnispcore.base.BaseServiceModel;
import com.lib.ocbcnispcore.common.IService;
import com.lib.ocbcnispcore.config.ServiceName;
import com.lib.ocbcnispcore.model.UrlModel;

import lombok.SneakyThrows;

public class Url implements IService {

    /* local data buffer
     */
    private UrlModel data;

    @SneakyThrows
    @Override
    public void DoOperation(BaseServiceModel mData) {

        try {
            if(mData instanceof UrlModel ) {
                this.data = (UrlModel)mData;
            }
            else{
                throw new Exception("param data failed to parse SecurityService.java");
            }

            this.data.setResponse(new UrlModel.Response(ServiceName.getServiceUrl(this.data.getRequest().getServiceName())));

        } catch (Exception ex) {

            throw ex;

        } // end try/catch

    }

    @Override
    public BaseServiceModel process(BaseServiceModel data) {
        this.DoOperation(data);
        return this.data;
    }
}
