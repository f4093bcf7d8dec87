package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.bean.AccountBookList;
import com.ixnolin.truck.bean.AccountBookResult;
import com.ixnolin.truck.bean.AllProvinceBean;
import com.ixnolin.truck.bean.AreaBean;
import com.ixnolin.truck.bean.BankCardBean;
import com.ixnolin.truck.bean.BankHistoryList;
import com.ixnolin.truck.bean.CardPreferenceBean;
import com.ixnolin.truck.bean.CityBean;
import com.ixnolin.truck.bean.FBAccountBook;
import com.ixnolin.truck.bean.GetMoneyBean;
import com.ixnolin.truck.bean.GetMoneyInfoList;
import com.ixnolin.truck.bean.GoodPrice;
import com.ixnolin.truck.bean.GoodsCategory;
import com.ixnolin.truck.bean.GoodsCategoryFB;
import com.ixnolin.truck.bean.GoodsCategoryList;
import com.ixnolin.truck.bean.GoodsCategorysAllGoods;
import com.ixnolin.truck.bean.Gprice;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.InsuranceCommitResult;
import com.ixnolin.truck.bean.MallGoodsInfo;
import com.ixnolin.truck.bean.MallGoodsInfoBean;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.bean.MyResultInfo;
import com.ixnolin.truck.bean.PerferRet;
import com.ixnolin.truck.bean.ProvinceBean;
import com.ixnolin.truck.bean.RegionArea;
import com.ixnolin.truck.bean.RegionCity;
import com.ixnolin.truck.bean.RegionData;
import com.ixnolin.truck.bean.RegionProvince;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.ResultInfo;
import com.ixnolin.truck.bean.TInsuranceCargoData;
import com.ixnolin.truck.bean.TInsuranceCargoDataBean;
import com.ixnolin.truck.bean.TInsuranceCargoDataList;
import com.ixnolin.truck.bean.TruckSession;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.user.contoller.Controller;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each method posts body to an endpoint URL built by Contsant and reads the whole response body
 * into memory. It wraps the bytes in a ByteBuffer, reads them through the generated getRootAs
 * accessor, and reports through callback.displayResult with an integer code. On success that code
 * is specific to the method; on failure it is an error code, usually 1, sent with a message.
 */
public class Business {

	/**
	 * onResponse may throw IOException because reading the response body bytes can throw.
	 */
	public interface OkhttpCallback {
		public void onFailure(String errorReason);

		public void onResponse(Response response) throws IOException;
	}

	public void bankBills(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.bankBills});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				AccountBookList root = AccountBookList
						.getRootAsAccountBookList(bytebuffer);
				Result res = root.res();
				AccountBookResult resultList = new AccountBookResult();
				// The first and last ids are read before the error check, but resultList is
				// delivered only on success.
				resultList.setFirstId(root.firstId());
				resultList.setLastId(root.lastId());
				List<AccountBook> list = new ArrayList<AccountBook>();
				AccountBook accountBook = null;
				if (res.errCode() != 0) {
					// This code goes to toLoging instead of being shown as an ordinary error
					// message. The same branch appears in the other handlers that check it.
					if (res.errCode() == 1073741831L) {
						toLoging(res, (Activity) mContext, callback);
					} else {
						callback.displayResult(1,
								res.errMsg());
					}
					return;
				}
				FBAccountBook fbAccountBook = null;
				for (int i = 0; i < root.bookListLength(); i++) {
					fbAccountBook = root.bookList(i);
					fbAccountBook.orderNo();
					// A new AccountBook is built per entry, so each list element is independent.
					accountBook = new AccountBook(fbAccountBook.id(),
							fbAccountBook.orderNo(), fbAccountBook.pay(),
							fbAccountBook.balance(), fbAccountBook.tradeType(),
							fbAccountBook.remark(), fbAccountBook
									.createdDate(), fbAccountBook.payPoints(),
							fbAccountBook.restPoints(), fbAccountBook
									.payType());
					list.add(accountBook);
				}
				resultList.setAccountBooks(list);
				callback.displayResult(0, resultList);
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getMoneyFoCCB(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.togetMoneyForCCB});
		postHttp(context, body, url, new OkhttpCallback() {

			public void onResponse(Response response) throws IOException {
				ByteBuffer rsBuffer = ByteBuffer.wrap(response.body().bytes());
				GetMoneyInfoList root = GetMoneyInfoList
						.getRootAsGetMoneyInfoList(rsBuffer);
				Result result = root.res();
				// Every non-zero code, 1073741831L included, is reported as 1 with the server's
				// message; this handler has no toLoging branch.
				if (result.errCode() != 0) {
					callback.displayResult(1,
							result.errMsg());
					return;
				}
				GetMoneyBean getMoneyBean = new GetMoneyBean();
				getMoneyBean.setTax(root.tax());
				getMoneyBean.setMoney(root.money());
				getMoneyBean.setTaxRadio(root.taxRadio());
				int cardLength = root.historyListLength();
				for (int i = 0; i < cardLength; i++) {
					BankCardBean bankCardBean = new BankCardBean();
					BankHistoryList bankHistoryList = root.historyList(i);
					bankCardBean.setBank(bankHistoryList.bank());
					bankCardBean.setBankDetail(bankHistoryList.bankDetail());
					bankCardBean.setCardNo(bankHistoryList.cardNo());
					bankCardBean.setId(bankHistoryList.id());
					bankCardBean.setMobile(bankHistoryList.mobile());
					bankCardBean.setUserName(bankHistoryList.userName());
					getMoneyBean.getCards().add(bankCardBean);
				}
				callback.displayResult(0,
						getMoneyBean);
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void doGetMoney(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.doGetMoney});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(bytebuffer);
				long errCode = res.errCode();
				// Success here is reported as 64 with the server's message rather than 0, so
				// callers tell this request apart by the code.
				if (errCode == 0) {
					callback.displayResult(64,
							res.errMsg());
					return;
				}
				if (errCode == 1073741831L) {
					toLoging(res, (Activity) mContext, callback);
					return;
				}
				// The L suffix is required because 2147483665 exceeds Integer.MAX_VALUE
				// (2147483647), so the code is compared as a long. This check runs after the
				// success and 1073741831L checks and maps to 53; every other code falls through to
				// 52.
				if(2147483665L==res.errCode()){
					callback.displayResult(53, res.errMsg());
					return;
				}
				callback.displayResult(52,
						res.errMsg());
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void checkApplyCard(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.checkApplyCard});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				// Success uses code 81 and carries errMsg as the payload. Any non-zero code, the
				// login code included, is reported as 1.
				if (res.errCode() == 0) {
					callback.displayResult(81,
							res.errMsg());
				} else {
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getEtcPrefer(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.getEtcPrefer});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				PerferRet perferRet = PerferRet
						.getRootAsPerferRet(bytebuffer);
				Result result = perferRet.res();
				if(result.errCode()!=0){
					if(result.errCode()==1073741831L)
						toLoging(result, (Activity) mContext, callback);
					else
						callback.displayResult(1, result.errMsg());
							// The if/else above has no braces, so this return runs after either
							// branch. A non-zero code never reaches the preference bean.
							return;
				}
					CardPreferenceBean perferPrice = new CardPreferenceBean(
							perferRet.status(), perferRet.price(),
							perferRet.discount(), perferRet.points());
					System.out.println(perferPrice);
					callback.displayResult(59,
							perferPrice);
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getGoodsListBytype(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.getGoodsListBytype});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				byte[] bs = response.body().bytes();
				ByteBuffer byteBuffer = ByteBuffer
						.wrap(bs);
				GoodsCategoryList goodsCategoryList = GoodsCategoryList
						.getRootAsGoodsCategoryList(byteBuffer);
				Result res = goodsCategoryList.res();
				goodsCategoryList.mallInfo();
				if (res.errCode() != 0) {
					callback.displayResult(1, res.errMsg());
					return;
				}
				GoodsCategoryFB goodsCategoryFB;
				List<GoodsCategory> listGoodsCategorys = new ArrayList<GoodsCategory>();
				GoodsCategorysAllGoods goodsCategorysAllGoods = new GoodsCategorysAllGoods();
				List<MallGoodsInfoBean> goodsList_all = new ArrayList<MallGoodsInfoBean>();
				goodsCategorysAllGoods
						.setMerchant(new Merchant(goodsCategoryList.mallInfo()));
				
				Map<Integer, Integer> goodsCategoryPosition = new HashMap<Integer, Integer>();
				for (int i = 0; i < goodsCategoryList.goodsListLength(); i++) {
					goodsCategoryFB = goodsCategoryList.goodsList(i);
					List<MallGoodsInfoBean> goods=new ArrayList<MallGoodsInfoBean>();
					
					for (int p = 0; p < goodsCategoryFB.goodsListLength(); p++) {
						MallGoodsInfo mGoodsInfo = goodsCategoryFB.goodsList(p);
						MallGoodsInfoBean mallGoodsInfoBean = new MallGoodsInfoBean(mGoodsInfo.goodsId(), mGoodsInfo.goodsName(), mGoodsInfo.price(), mGoodsInfo.unit(), mGoodsInfo.storedNumber(), mGoodsInfo.priceFlag(), mGoodsInfo.thumbPic());
						goods.add(mallGoodsInfoBean);
					}
					GoodsCategory goodsCategory = new GoodsCategory(
							goodsCategoryFB.id(), goodsCategoryFB.cateName());
					// index of the category's first goods item in the flat list, -1 when it has none
					int goodPostition = -1;
					// Every branch below reduces to one rule. A category without goods gets
					// position -1; otherwise it gets the size of the flat list before its own
					// goods are appended. Example: categories holding 2, 0 and 3 goods get
					// positions 0, -1 and 2. The map becomes {0=0, -1=1, 2=2} and the flat list
					// ends with 5 items.
					if (goodsList_all.size() == 0) {
						if (goods.size() <= 0) {
							goodPostition = -1;
							// All categories without goods share key -1, so after the loop that
							// key holds only the index of the last such category.
							goodsCategoryPosition.put(-1,
									i);
						} else {
							goodPostition = 0;
							goodsCategoryPosition
									.put(0, i);
						}
					} else {
						if (goods.size() <= 0) {
							goodPostition = -1;
							goodsCategoryPosition.put(-1,
									i);
						} else {
							if (goodsList_all.size() > 0) {
								goodPostition = goodsList_all
										.size();
								goodsCategoryPosition
										.put(goodsList_all.size(),
												i);
							} else {
								goodPostition = 0;
								goodsCategoryPosition.put(0,
										i);
							}
						}
					}
					// This must stay after the position is taken; appending first would put each
					// category's start past its own goods. Non-empty categories always get
					// distinct keys because the flat list grows after each of them.
					goodsList_all.addAll(goods);
					goodsCategory.setGoods(goods);
					goodsCategory.setGoodPostition(goodPostition);
					listGoodsCategorys.add(goodsCategory);
				}
				
				goodsCategorysAllGoods.setGoods(goodsList_all);
				goodsCategorysAllGoods
						.setGoodsCategories(listGoodsCategorys);
				goodsCategorysAllGoods
						.setGoodsCategoryPosition(goodsCategoryPosition);
				callback.displayResult(82,
						goodsCategorysAllGoods);
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void addMallOrder2(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.addMallOrder2});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				if (res.errCode() == 0) {
					callback.displayResult(83,
							res.errMsg());
				} else {
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getRegionData(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.getRegionData});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					ByteBuffer rsBuffer = ByteBuffer.wrap(response.body()
							.bytes());
					RegionData regionData = RegionData
							.getRootAsRegionData(rsBuffer);
					List<ProvinceBean> listPro = new ArrayList<ProvinceBean>();
					List<CityBean> listCity = new ArrayList<CityBean>();
					List<AreaBean> listArea = new ArrayList<AreaBean>();
					// Entry i is the very list set as province i's cities, so both views stay
					// index-aligned with listPro.
					List<List<CityBean>> listAllCity = new ArrayList<List<CityBean>>();
					AllProvinceBean mAllProvinceBean = new AllProvinceBean();
					RegionProvince regionProvince;
					ProvinceBean provinceBean;
					RegionCity regionCity;
					AreaBean areaBean;
					RegionArea regionArea;
					CityBean cityBean;
					for (int i = 0; i < regionData.dataListLength(); i++) {
						regionProvince = regionData.dataList(i);

						provinceBean = new ProvinceBean();
						provinceBean.setId(regionProvince.regionId());
						provinceBean.setName(regionProvince.regionName());
						int cityL = regionProvince.citysLength();
						// A new list per province, and per city below, keeps lists from being
						// shared between entries.
						listCity = new ArrayList<CityBean>();
						for (int k = 0; k < cityL; k++) {
							cityBean = new CityBean();
							regionCity = regionProvince.citys(k);
							cityBean.setId(regionCity.regionId());
							cityBean.setName(regionCity.regionName());
							int areaL = regionCity.areasLength();
							listArea = new ArrayList<AreaBean>();
							for (int m = 0; m < areaL; m++) {
								areaBean = new AreaBean();
								regionArea = regionCity.areas(m);
								areaBean.setId(regionArea.regionId());
								areaBean.setName(regionArea.regionName());

								listArea.add(areaBean);
							}
							cityBean.setmArea(listArea);
							listCity.add(cityBean);
						}
						listAllCity.add(listCity);
						provinceBean.setmCity(listCity);
						listPro.add(provinceBean);
					}
					mAllProvinceBean.setmProvinces(listPro);
					mAllProvinceBean.setmAllCitys(listAllCity);
					callback.displayResult(84,
							mAllProvinceBean);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void checkLogin(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.check_login});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = TruckSession.getRootAsTruckSession(bytebuffer).res();
				if (res.errCode()==0) {
					// This re-reads the same buffer, and the root is turned into a User only once
					// the code is 0.
					TruckSession truckSession = TruckSession.getRootAsTruckSession(bytebuffer);
					User user = new User(truckSession);
					callback.displayResult(0, user);
				} else {
					if(res.errCode()==1073741831L){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(1, res.errMsg());
				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getTInsuranceCargoData(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.getTInsuranceCargoData});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				TInsuranceCargoDataList root = TInsuranceCargoDataList
						.getRootAsTInsuranceCargoDataList(bytebuffer);
				Result res = root.res();
				List<TInsuranceCargoDataBean> list = new ArrayList<TInsuranceCargoDataBean>();
				TInsuranceCargoData insuranceCargoData = null;
				if (res.errCode() == 0) {
					for (int i = 0; i < root.dataListLength(); i++) {
						insuranceCargoData = root.dataList(i);
						list.add(new TInsuranceCargoDataBean(
								insuranceCargoData));
					}
					// An empty data list still counts as success and delivers an empty list.
					callback.displayResult(
							0,
							list);
				} else {
					if(res.errCode()==1073741831L){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(1, res.errMsg());
				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getInsuranceCargoPrice(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.getInsuranceCargoPrice});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer byteBuffer = ByteBuffer
						.wrap(response.body().bytes());
				GoodPrice root = GoodPrice
						.getRootAsGoodPrice(byteBuffer);
				// This is built before the error check but delivered only when the code is 0.
				Gprice g = new Gprice(root.price(), root.discount(),
						root.discountPoints(), root.discountPrice(),
						root.yblance(), root.ypoints(), root.blance(),
						root.points(), root.status());
				Result res = root.res();
				if (res.errCode() == 0) {
					callback.displayResult(0,
							g);
				} else {
					if(res.errCode()==1073741831L){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void insuranceTjChinaLifeCommit(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.insuranceTjChinaLifeCommit});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				InsuranceCommitResult root = InsuranceCommitResult
						.getRootAsInsuranceCommitResult(bytebuffer);
				Result res = root.res();
				if (res.errCode() == 0) {
					InsuranceCommit insuranceCommitResult = new InsuranceCommit(
							root.id(), root.price(), root.packQty(),
							root.recognizeeName(), root.typeCode(),
							root.goodsName(), root.toLoc(), root.fromLoc(),
							root.departureDate(), root.insuredAmount(),
							root.EndCurrencyID(), root.recognizeePhone(),
							root.status());
					callback.displayResult(0,
							insuranceCommitResult);
				} else {
					if(res.errCode()==1073741831L){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(1, res.errMsg());
				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void insuranceTjChinaLifePay(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.insuranceTjChinaLifePay});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				ResultInfo root = ResultInfo.getRootAsResultInfo(bytebuffer);
				Result res = root.res();
				System.out.println("errCode "+res.errCode());
				if (res.errCode() == 0) {
					MyResultInfo myResultInfo = new MyResultInfo(
							root.policyPath(), root.insuranceorderNo(),
							root.status());
					callback.displayResult(27,
							myResultInfo);
				} else {
					// This code is checked before the 1073741831L code and reported as 53. Other
					// failures of this call use 52 instead of the usual 1.
					if(1342177284L==res.errCode()){
						callback.displayResult(53, res.errMsg());
					return;
					}
					if(res.errCode()==1073741831L){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(52, res.errMsg());

				}
			}

			// Transport failures also use 52, so they look the same to the caller as server errors
			// from this call.
			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(52, errorReason);
			}
		});
	}

	public void uploadPhotoReceipt(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.receiptUpload});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				if (res.errCode() == 0) {
					callback.displayResult(94,
							res.errMsg());
				} else { 
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void weightBillUpload(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		// This uses the path overload of appendRequesturl instead of a string resource id.
		String url = Contsant.appendRequesturl(context, "/hyt/api/waybillorder/weightBillUpload.do");
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				if (res.errCode() == 0) {
					// This uses the same success code, 94, as uploadPhotoReceipt, so the code
					// alone does not tell the two uploads apart.
					callback.displayResult(94,
							res.errMsg());
				} else { 
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void removeTruckLoc(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.removeTruckLoc});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				if (res.errCode() == 0) {
					callback.displayResult(97,
							res.errMsg());
				} else { 
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}
}
