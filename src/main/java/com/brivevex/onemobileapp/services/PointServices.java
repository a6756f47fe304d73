/*
 * Posts a serialised Point to two point-management operations whose URLs are resolved by name
 * through ONCoreHelper. When a call finishes, the reply is parsed into BaseModel. Error code
 * "000000" means success: the generic response object is then converted into ResponseBody and the
 * raw JSON is kept as the plan response. A call that does not finish hands the callback
 * exceptionResponse(context) from BaseService instead of parsed data.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Main.models.Point;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

public class PointServices extends BaseService
{
	public PointServices()
	{

	}

	public static void getUrl(final Context context, Point request, final IBaseResponse callback)
	{
		String json = new ObjectParser<>(Point.class).parseToString(request);
		new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("PointManagement.getUrl"), json, true, true, new AsyncHttpResponse()
		{
			@Override
			public void response(boolean isFinished, String data)
			{
				if (isFinished)
				{
					ObjectParser parse = new ObjectParser(BaseModel.class);
					BaseModel baseModel = (BaseModel) parse.parsetToObject(data);
					ObjectParser parseUrl = new ObjectParser(ResponseBody.class);

					// Any other error code returns the parsed BaseModel without a ResponseBody.
					if (baseModel.getErrorCode().equalsIgnoreCase("000000"))
					{
						// Gson leaves nested objects as LinkedTreeMap when the target type is not
						// known, so the map is converted into ResponseBody in a second step.
						baseModel.setResponseBody((ResponseBody) parseUrl.parserLinkedTreeMapToObject((LinkedTreeMap<Object, Object>) baseModel.getResponseObject()));
						baseModel.setPlanResponse(data);
						callback.onFinnish(true, baseModel);
					} else
					{
						callback.onFinnish(false, baseModel);
					}
				} else
				{
					callback.onFinnish(true, exceptionResponse(context));
				}
			}
		});
	}

	public static void getPoint(final Context context, Point request, final IBaseResponse callback)
	{
		String json = new ObjectParser<>(Point.class).parseToString(request);
		new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("PointManagement.getPoint"), json, true, true, new AsyncHttpResponse()
		{
			@Override
			public void response(boolean isFinished, String data)
			{
				if (isFinished)
				{
					ObjectParser parse = new ObjectParser(BaseModel.class);
					BaseModel baseModel = (BaseModel) parse.parsetToObject(data);
					ObjectParser parsePoint = new ObjectParser(ResponseBody.class);

					if (baseModel.getErrorCode().equalsIgnoreCase("000000"))
					{
						ResponseBody point = (ResponseBody) parsePoint.parserLinkedTreeMapToObject((LinkedTreeMap<Object, Object>) baseModel.getResponseObject());

						// The first account in the list is copied to accountPoint; an empty list
						// leaves accountPoint unset.
						if (point.getListAccountPoint().size() > 0)
						{
							point.setAccountPoint(point.getListAccountPoint().get(0));
						}

						baseModel.setResponseBody(point);
						baseModel.setPlanResponse(data);
						callback.onFinnish(true, baseModel);
					} else
					{
						callback.onFinnish(false, baseModel);
					}
				} else
				{
					callback.onFinnish(true, exceptionResponse(context));
				}
			}
		});
	}
}
