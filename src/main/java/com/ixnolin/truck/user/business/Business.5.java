package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.GoodPrice;
import com.ixnolin.truck.bean.Gprice;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.InsuranceCommitResult;
import com.ixnolin.truck.bean.MyResultInfo;
import com.ixnolin.truck.bean.ResultInfo;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.user.contoller.Controller;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method posts the given body to a URL built from a string resource via
 * Contsant.appendRequesturl. It then decodes the binary or JSON reply and reports through
 * callback.displayResult(code, payload). Unless a method says otherwise, errCode 0 reports 0,
 * errCode 1073741831 goes to toLoging, other server errors report 1 with errMsg, and transport
 * failures report 1 with the failure message.
 */
public class Business {

	/**
	 * Reports code 38 with the "data" object, or 39 with a message on a parse error or transport
	 * failure. This method uses JSON rather than the binary tables used elsewhere in this class.
	 */
	public void weixinInfoCode(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.weixinInfoCode);
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					// OkHttp lets a response body be read only once, so the string is kept and
					// reused for both logging and parsing.
					String js = response.body().string();
					Log.d("response", js);
					JSONObject msgList = new JSONObject(js);
					// If the response has no "data" key, no callback fires at all, so the caller
					// gets neither 38 nor 39 and should not wait on one.
					if (msgList.has("data")) {
						JSONObject data = msgList.getJSONObject("data");
						callback.displayResult(38, data);
					}

				} catch (JSONException e) {
					// Only JSON parse errors are turned into code 39. An IOException while reading
					// the body propagates out of onResponse instead.
					callback.displayResult(39, e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				callback.displayResult(39, message);
			}
		});
	}

	/**
	 * Bridge between postHttp and each request. onResponse receives the raw response and may throw
	 * IOException while reading it; onFailure receives only a message string.
	 */
	public interface OkhttpCallback {
		void onResponse(Response response) throws IOException;

		void onFailure(String message);
	}

	/**
	 * Each bank entry is carried as a CarType holding its name and id, and the list is reported
	 * under code 12.
	 */
	public void getLlzfBanks(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.getLlzfBanks), new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				// The whole body is read into one byte array and decoded as a FlatBuffers root.
				// The accessors below read directly from that buffer.
				FBDataList resultInfo = FBDataList.getRootAsFBDataList(ByteBuffer.wrap(response.body().bytes()));
				com.ixnolin.truck.bean.Result result = resultInfo.res();
				int m = resultInfo.DataListLength();
				System.out.println("RegionListLength:" + m);
				// The list is built only when errCode is 0. In the error branches it is discarded
				// unused.
				List<CarType> list = new ArrayList<CarType>();
				if (result.errCode() == 0) {
					for (int i = 0; i < resultInfo.DataListLength(); i++) {
						FBData regionId = resultInfo.DataList(i);
						// If dataId returns a type wider than int, this cast keeps only its low 32
						// bits, and large ids wrap around.
						int rid = (int) regionId.dataId();
						String name = regionId.dataName();
						list.add(new CarType(name, rid));
					}
					// When errCode is 0 and DataList is empty, code 12 is still sent with an empty
					// list, so callers must handle zero entries.
					callback.displayResult(12, list);
				} else if (result.errCode() == 1073741831L) {
					// The cast requires mContext to be an Activity whenever the server answers
					// with errCode 1073741831. Any other Context throws ClassCastException here.
					// Every toLoging branch in this class depends on the same precondition.
					toLoging(result, (Activity) mContext, callback);
				} else {
					callback.displayResult(1, result.errMsg());

				}

			}

			@Override
			public void onFailure(String message) {
				callback.displayResult(1, message);
			}
		});

	}

	/**
	 * 绑定银行账户
	 * 
	 * @param mContext
	 * @param body
	 * @param callback
	 */
	public void bindBankAccount(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.bindBankAccount), new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				// This response is a bare Result table. On success the server message is passed as
				// the payload with code 0, because there is no other data to return.
				com.ixnolin.truck.bean.Result result = com.ixnolin.truck.bean.Result
						.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
				if (result.errCode() == 0) {
					callback.displayResult(0, result.errMsg());
				} else if (result.errCode() == 1073741831L) {
					toLoging(result, (Activity) mContext, callback);
				} else {
					callback.displayResult(1, result.errMsg());
				}

			}

			@Override
			public void onFailure(String message) {
				callback.displayResult(1, message);
			}
		});
	}

	/**
	 * 修改支付密码
	 * 
	 * @param mContext
	 * @param body
	 * @param callback
	 */
	public void modifyPaymentPassword(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.modifyPaymentPassword),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						com.ixnolin.truck.bean.Result result = com.ixnolin.truck.bean.Result
								.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
						if (result.errCode() == 0) {
							callback.displayResult(0, result.errMsg());
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 找回密码
	 * 
	 * @param body
	 * @param callback
	 */
	public void findPassword(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.findPassword), new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				com.ixnolin.truck.bean.Result result = com.ixnolin.truck.bean.Result
						.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
				if (result.errCode() == 0) {
					callback.displayResult(0, result.errMsg());
				} else if (result.errCode() == 1073741831L) {
					toLoging(result, (Activity) mContext, callback);
				} else {
					callback.displayResult(1, result.errMsg());
				}

			}

			@Override
			public void onFailure(String message) {
				callback.displayResult(1, message);
			}
		});
	}

	/**
	 * 货运保险-PICC-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insurancePICCGoodPrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insurancePICCGoodPrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						// The Gprice is filled from the decoded fields before errCode is checked,
						// but it is only delivered when errCode is 0. On error, only errMsg
						// reaches the caller.
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-PICC-修改询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insurancePICCGoodUpdate(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insurancePICCGoodUpdate),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						ResultInfo resultInfo = ResultInfo.getRootAsResultInfo(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultInfo.res();
						if (result.errCode() == 0) {
							// Success here sends code 71 with the server message as payload, not
							// code 0 and not a decoded object.
							callback.displayResult(71, result.errMsg());
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-人寿-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceChinaLifeGoodPrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceChinaLifeGoodPrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 个人保险- CCG-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceCCGOwerPrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceCCGOwerPrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						// The CCG price queries also copy tydp into the Gprice. The PICC and life
						// price queries leave it unset, so callers should not expect it from
						// those.
						gprice.setTydp(price.tydp());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 个人保险-CCG-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceCCGOwerPriceComit(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceCCGOwerPriceComit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							// The InsuranceCommit is built only on success, so no commit fields
							// are read from an error response.
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							// This commit reports success with code 61. The other commit methods
							// deliver the same InsuranceCommit payload with code 0, so callers
							// have to tell them apart by method.
							callback.displayResult(61, commit);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-CCG-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceChinaContGoodPrice(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceChinaContGoodPrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						gprice.setTydp(price.tydp());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 个人保险-人寿-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void personalInsuranceLifePrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.personalInsuranceLifePrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-PICC-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insurancePICCGoodCommit(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insurancePICCGoodCommit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							callback.displayResult(0, commit);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-人寿-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceChinaLifeGoodCommit(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceChinaLifeGoodCommit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							callback.displayResult(0, commit);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-CCG-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceChinaContGoodCommit(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceChinaContGoodCommit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							callback.displayResult(0, commit);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 个人保险- 人寿-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void personalInsuranceLifeCommit(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.personalInsuranceLifeCommit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							callback.displayResult(0, commit);
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-PICC-支付保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insurancePICCGoodPay(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insurancePICCGoodPay),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						// Payment replies use the ResultInfo table, which carries the policy
						// fields alongside res().
						ResultInfo info = ResultInfo.getRootAsResultInfo(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = info.res();
						Log.d("errCode", result.errCode() + "");
						if (result.errCode() == 0) {
							// On success the caller receives policyPath, insuranceorderNo and
							// status wrapped in a MyResultInfo under code 27.
							MyResultInfo myinfo = new MyResultInfo(info.policyPath(), info.insuranceorderNo(),
									info.status());
							callback.displayResult(27, myinfo);
						} else if (1342177284L == result.errCode()) {
							callback.displayResult(53, result.errMsg());
						} else if (result.errCode() == 1073741831L) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(52, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						// Transport failures for payment also use 52, so a caller of this method
						// never receives code 1.
						callback.displayResult(52, message);
					}
				});
	}
}
