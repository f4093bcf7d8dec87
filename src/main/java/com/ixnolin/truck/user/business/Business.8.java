package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.bean.BalanceDetail;
import com.ixnolin.truck.bean.BeanTMOrderDetail;
import com.ixnolin.truck.bean.Bill;
import com.ixnolin.truck.bean.CardRhRet;
import com.ixnolin.truck.bean.CardRhRetBean;
import com.ixnolin.truck.bean.FBRegion;
import com.ixnolin.truck.bean.FBRegionList;
import com.ixnolin.truck.bean.FBSpecialBalanceBook;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.bean.GroupPurchaseOrderResult;
import com.ixnolin.truck.bean.MyTruckAuditInfo;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.SpecialBalanceBook;
import com.ixnolin.truck.bean.SpecialBalanceBookList;
import com.ixnolin.truck.bean.SpecialBalanceResult;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.bean.StayOrderResult;
import com.ixnolin.truck.bean.TMOrderDetail;
import com.ixnolin.truck.bean.TMOrderInfo;
import com.ixnolin.truck.bean.ThirdMallOrders;
import com.ixnolin.truck.bean.TruckAuditInfo;
import com.ixnolin.truck.bean.WaybillInfo;
import com.ixnolin.truck.bean.WaybillInfoList;
import com.ixnolin.truck.bean.WaybillOrderStatus;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.user.contoller.Controller;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each method posts a request body to one endpoint and turns the reply into a bean, which it hands
 * on through DisplayCallback.displayResult(code, data). The code tells the caller how to read
 * data. On success data is a bean or list, and on failure it is a message string. Every parser
 * follows the same order: errCode 0 is success, 1073741831 goes to toLoging, and any other code
 * passes errMsg on as the failure.
 */
public class Business {

    /**
     * Callback used by postHttp. onResponse may throw IOException because implementations read the
     * response body inside it.
     */
    public  static interface OkhttpCallback
	{
		public void onFailure(String msg);
		
		public void onResponse(Response response) throws IOException;
	}
	
	
	/**
	 * Passes the raw Response to the caller with code 0, and a failure message with code 1.
	 * Nothing is parsed here, so the caller must read the body itself.
	 */
	public void MyPostHttp(Context context ,final RequestBody body, final Controller.DisplayCallback callback){
		postHttp(context, body, "url", new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) {
				callback.displayResult(0, response);				
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);				
			}
		});
	}



	public void userSpecialBalanceBook(final Context mContext, final RequestBody body, final Controller.DisplayCallback callback)
	{
		String url = Contsant.appendRequesturl(mContext, R.string.userSpecialBalanceBook);
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
					 // The whole body is read once into memory and wrapped as a ByteBuffer. An
					 // OkHttp body can be consumed only once, so it must not be read again after
					 // this point.
					 SpecialBalanceBookList rootAsSpecialBalanceBookList = SpecialBalanceBookList.getRootAsSpecialBalanceBookList(ByteBuffer.wrap(response.body().bytes()));
		             Result res = rootAsSpecialBalanceBookList.res();
		             
		             SpecialBalanceResult specialBalanceResult = new SpecialBalanceResult();
		             // The paging ids and the total are copied before errCode is checked. However,
		             // the result object is only delivered on success.
		             specialBalanceResult.setFirstId(rootAsSpecialBalanceBookList.firstId());
		             specialBalanceResult.setLastId(rootAsSpecialBalanceBookList.lastId());
		             specialBalanceResult.setTatalSpecialBalance(rootAsSpecialBalanceBookList.tatalSpecialBalance());
		             
		             List<SpecialBalanceBook> specialBalanceBooks = new ArrayList<>();
		             
		             // Unlike the other methods, this one checks res for null before reading
		             // errCode in the first two branches.
		             if(res != null && res.errCode() == 0){
		            	  SpecialBalanceBook specialBalanceBook = null;
		            	  
		            	  FBSpecialBalanceBook book;
		            	  for (int i = 0; i < rootAsSpecialBalanceBookList.bookListLength(); i++) {
		            		  book = rootAsSpecialBalanceBookList.bookList(i);
		            		  
		            		  specialBalanceBook = new SpecialBalanceBook(book.id(), book.orderNo(), book.specialBalance(), book.tradeType(), book.remark(), book.createdDate());
		            		  
		            		  specialBalanceBooks.add(specialBalanceBook);
		            	  }
		            	  specialBalanceResult.setAccountBooks(specialBalanceBooks);
		            	  
		            	  // Code 0 carries a SpecialBalanceResult. An empty book list still counts
		            	  // as success, with an empty list.
		            	  callback.displayResult(0, specialBalanceResult);
					}else if(res != null && res.errCode() == 1073741831){
						Activity activity = (Activity) mContext;
						toLoging(res,   activity, callback);
					}else{
						callback.displayResult(1, res.errMsg());
					}
			}

			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}


	public void getThirdMallOrderDetail(final Context mContext, RequestBody body, final Controller.DisplayCallback callback)
    {
        String url = Contsant.appendRequesturl(mContext, R.string.getThirdMallOrderDetail);
        postHttp(mContext, body, url, new OkhttpCallback() {
			

			@Override
			public void onResponse(Response response) throws IOException {
				ThirdMallOrders rootAsThirdMallOrders = ThirdMallOrders.getRootAsThirdMallOrders(ByteBuffer.wrap(response.body().bytes()));
		             Result res = rootAsThirdMallOrders.res();
		             List<GroupPurchaseOrder> groupPurchaseOrders = new ArrayList<>();
		             if(res.errCode() == 0){
		            	 
		            	 for (int i = 0; i < rootAsThirdMallOrders.orderListLength(); i++) {
		            		 TMOrderInfo orderInfo = rootAsThirdMallOrders.orderList(i);
		            		 
		            		 List<BeanTMOrderDetail> orderDetails = new ArrayList<>();
		            		 for (int j = 0; j < orderInfo.goodsListLength(); j++) {
		            			 TMOrderDetail tmOrderDetail = orderInfo.goodsList(j);
		            			 orderDetails.add(new BeanTMOrderDetail(tmOrderDetail.goodsName(), tmOrderDetail.goodsPrice(), tmOrderDetail.goodsNumber(), tmOrderDetail.amount()));
							}
		            		 
		            		 // The order's bill flag arrives as a number. Any nonzero value means
		            		 // an invoice was requested.
		            		 boolean isBill = orderInfo.isBill() != 0;
		            		 // The Bill and GroupPurchaseOrder constructors are positional, and
		            		 // many neighbouring arguments share a type. A swapped argument still
		            		 // compiles, so keep this order in step with the constructors.
		            		 Bill bill = new Bill(isBill, orderInfo.receiveName(), orderInfo.receiveMobile(), 
		            				 orderInfo.receiveAdress(), orderInfo.receiveAdressDtl(), orderInfo.billType(), 
		            				 orderInfo.billName(), orderInfo.billRecognition(), orderInfo.billAddress(),
		            				 orderInfo.billAddressDtl(), orderInfo.billPhone(), orderInfo.bank(), orderInfo.bankAcc());
		            		 
		            		 GroupPurchaseOrder groupPurchaseOrder = new GroupPurchaseOrder
		            				 (orderInfo.id(), orderInfo.orderNo(), orderInfo.storeId(), orderInfo.storeName(), orderInfo.storeAddress(), 
		            						 orderInfo.tellerId(), orderInfo.customName(), orderInfo.amount(), orderInfo.discount(), orderInfo.remainPoints(),
		            						 orderInfo.canUsePoints(), orderInfo.addTime(), orderInfo.orderStatus(), orderInfo.rank(), orderDetails, 
		            						 orderInfo.mailCharge(), orderInfo.taxCharge(), orderInfo.discountType(), orderInfo.returnPoints(), bill, 
		            						 orderInfo.billStatus(), orderInfo.addValTaxCharge());
		            		 // creditDiscount is not a constructor argument, so it is set after
		            		 // construction.
		            		 groupPurchaseOrder.setCreditDiscount(orderInfo.creditDiscount());
		                     groupPurchaseOrders.add(groupPurchaseOrder);
		            	 }
		            	 
		            	 GroupPurchaseOrderResult groupPurchaseOrderResult = new GroupPurchaseOrderResult(rootAsThirdMallOrders.fistId(), 
		            			 rootAsThirdMallOrders.lastId(), groupPurchaseOrders);
		            	 
		            	 // Success is reported with code 37, not 0. Callers of this method must
		            	 // switch on 37.
		            	 callback.displayResult(37,groupPurchaseOrderResult);
		             }else if(res.errCode() == 1073741831){
							Activity activity = (Activity) mContext;
							toLoging(res,   activity, callback);
						}else{
		            	 callback.displayResult(1, res.errMsg());   
		             }
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
    }


	public void getQueryWaybill(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.queryWaybill);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				WaybillInfoList RootAsWaybillInfoList = WaybillInfoList.getRootAsWaybillInfoList(ByteBuffer.wrap(response.body().bytes()));
	            Result res = RootAsWaybillInfoList.res();
	            
	            // Paging ids are taken from the reply even when errCode is nonzero. The result is
	            // only delivered with code 80 on success.
	            StayOrderResult result = new StayOrderResult();
	            result.setFistId(RootAsWaybillInfoList.fistId());
	            result.setLastId(RootAsWaybillInfoList.lastId());
	    		if(res.errCode() == 0){
	    			List<StayOrder> list = new ArrayList<StayOrder>();
	    			WaybillInfo waybillInfo;
	    			StayOrder stayOrder;
					for (int i = 0; i < RootAsWaybillInfoList.waybillsLength(); i++) {
						waybillInfo = RootAsWaybillInfoList.waybills(i);
		                long addTime = waybillInfo.addTime();
		                String billId = waybillInfo.billId();
		                String destination = waybillInfo.destination();
		                String origin = waybillInfo.origin();
		                double latitude = waybillInfo.latitude();
		                double longitude = waybillInfo.longitude();
		                String memo = waybillInfo.memo();
		                long sendNumber = waybillInfo.sendNumber();
		                long priceNumber = waybillInfo.priceNumber();
		                long weight = waybillInfo.weight();
		                long bulk = waybillInfo.bulk();
		                double fee = waybillInfo.fee();
		                double distance = waybillInfo.distance();
		                double totalDistance = waybillInfo.totalDistance();
		                String consignorMobile = waybillInfo.consignorMobile();
		                String consignorName = waybillInfo.consignorName();
		                String goodsType = waybillInfo.goodsType();
		                String sendTruckType = waybillInfo.sendTruckType();
		                String sendTruckLength = waybillInfo.sendTruckLength();
		                double receivables = waybillInfo.receivables();
		                String consignorContacts = waybillInfo.consignorContacts();
		    			// StayOrder takes more than twenty positional arguments, several of them
		    			// String, long or double in a row. Swapping origin and destination, or
		    			// weight and bulk, compiles without error, so match the constructor's
		    			// order exactly.
		    			stayOrder = new StayOrder(billId,/** 起始地 */origin,/** 目的地 */destination,/** 车类型 */sendTruckType,/** 货物重量 */weight,
		    					/** 货物体积 */bulk,/** 运费 */fee, /** 备注 */memo,/** 加入时间 */addTime,priceNumber,sendNumber,/** 经度 */longitude,
		    					/** 纬度 */latitude,/** 客户电话 */consignorMobile,/** 客户姓名 */consignorName,/** 运距 */distance,/** 总运距 */totalDistance,/** 货物类型 */goodsType,
		    					/** 车长 */sendTruckLength,/** 应收运费  */receivables,/** 客户联系人 */consignorContacts);		    					
		    					// These fields are outside the constructor and must be set
		    					// separately for each order.
		    					stayOrder.setBond(waybillInfo.bond());
		    					stayOrder.setConsignorRank(waybillInfo.consignorRank());
		        				stayOrder.setGoodsUnits(waybillInfo.goodsUnits());
		        				stayOrder.setGoodsNumber(waybillInfo.goodsNumber());
		        				stayOrder.setGoodsRemainNumber(waybillInfo.goodsRemainNumber());
		        				stayOrder.setFeeUnits(waybillInfo.feeUnits());
		        				stayOrder.setReceivablesUnits(waybillInfo.receivablesUnits());
		    				list.add(stayOrder);
					}
					
					result.setStayOrders(list);
	    			// Success uses code 80 and other errors use code 34. Network failure still
	    			// reports code 1.
	    			callback.displayResult(80, result);
	    			
	    		}else if(res.errCode() == 1073741831){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(34, res.errMsg());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}


	/**
	 * Result codes for this method: 37 means success with errMsg as data, 53 is one specific
	 * server code, and 52 covers any other error. Unlike the other methods, a network failure is
	 * also reported as 52.
	 */
	public void truckAddBond(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.truckAddBond);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {

				WaybillOrderStatus rootAsWaybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(ByteBuffer.wrap(response.body().bytes()));
				Result res = rootAsWaybillOrderStatus.res();
				if(res.errCode() == 0){
					callback.displayResult(37, res.errMsg());
	    		}else if(res.errCode() == 1073741831){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}
				else if(2147483665L == res.errCode()){
					callback.displayResult(53, res.errMsg());
				}	
				else{
					callback.displayResult(52, res.errMsg());
				}
                                
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(52, msg);
			}
		});
	}

	  /**
     * 车辆认证信息
     */
    public void getTruckAuditInfo(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        // On success, code 41 carries a MyTruckAuditInfo built field by field from the reply.
        String url = Contsant.appendRequesturl(mContext, R.string.getTruckAuditInfo);
        postHttp(mContext, body, url, new OkhttpCallback() {

            @Override
            public void onResponse(Response response) throws IOException {

                TruckAuditInfo truckAuditInfo = TruckAuditInfo.getRootAsTruckAuditInfo(ByteBuffer.wrap(response.body().bytes()));
                Result res = truckAuditInfo.res();

                if (res.errCode() == 0) {
                    MyTruckAuditInfo info = new MyTruckAuditInfo();

                    info.setDriverPicUrl(truckAuditInfo.driverPicUrl());
                    info.setIdCardPicUrl(truckAuditInfo.idCardPicUrl());
                    info.setDrivingLicensePicUrl(truckAuditInfo.drivingLicensePicUrl());
                    info.setTruckPicUrl(truckAuditInfo.truckPicUrl());
                    info.setRegistrationPicUrl(truckAuditInfo.registrationPicUrl());
                    info.setDriverName(truckAuditInfo.driverName());
                    info.setIdCardNumber(truckAuditInfo.idCardNumber());
                    info.setRegistrationBackPicUrl(truckAuditInfo.registrationBackPicUrl());
                    info.setTruckHolder(truckAuditInfo.truckHolder());
                    info.setDrivingLicenseBackPicUrl(truckAuditInfo.drivingLicenseBackPicUrl());
                    info.setDrivingLicenseNumber(truckAuditInfo.drivingLicenseNumber());
                    info.setDrivingLicenseType(truckAuditInfo.drivingLicenseType());
                    info.setTruckType(truckAuditInfo.truckType());
                    info.setTruckTypeId(truckAuditInfo.truckTypeId());

                    info.setTruckLength(truckAuditInfo.truckLength());
                    // Dead weight is read from the double-valued field deadWeightDbl.
                    info.setDeadWeight(truckAuditInfo.deadWeightDbl());

                    info.setPlateNumber(truckAuditInfo.plateNumber());
                    info.setTransportLicenseNumber(truckAuditInfo.transportLicenseNumber());
                    info.setQualifyLicenseNumber(truckAuditInfo.qualifyLicenseNumber());
                    info.setTransportLicensePicUrl(truckAuditInfo.transportLicensePicUrl());
                    info.setQualifyLicensePicUrl(truckAuditInfo.qualifyLicensePicUrl());

                    info.setCompanyName(truckAuditInfo.companyName());
                    info.setBusinessPermitNumber(truckAuditInfo.businessPermitNumber());
                    info.setCreditCode(truckAuditInfo.creditCode());
                    info.setBusinessPermitPicUrl(truckAuditInfo.businessPermitPicUrl());
                    info.setBusinessLicensePicUrl(truckAuditInfo.businessLicensePicUrl());

                    // The length is read once. The picture list is copied into a Java list, and an
                    // empty reply gives an empty list.
                    int protocolPicsLength = truckAuditInfo.protocolPicsLength();
                    List<String> protocolPics = new ArrayList<>();
                    for (int i = 0; i < protocolPicsLength; i++) {
                        protocolPics.add(truckAuditInfo.protocolPics(i));
                    }
                    info.setProtocolPics(protocolPics);

                    info.setCheck(truckAuditInfo.isCheck());

                    info.setAuthStep(truckAuditInfo.authStep());
                    info.setDrivingAuthStep(truckAuditInfo.drivingAuthStep());
                    info.setLinkedCompanyAuth(truckAuditInfo.linkedCompanyAuth());
                    info.setPicBasePath(truckAuditInfo.picBasePath());

                    info.setIdCardAuthErrorMsg(truckAuditInfo.idCardAuthErrorMsg());
                    info.setDrivingAuthErrorMsg(truckAuditInfo.drivingAuthErrorMsg());
                    info.setLinkedCompanyAuthErrorMsg(truckAuditInfo.LinkedCompanyAuthErrorMsg());

                    info.setDriverIdentity(truckAuditInfo.driverIdentity());

                    info.setIdCardPicBack(truckAuditInfo.idCardPicBack());

                    info.setIssuingAuthority(truckAuditInfo.issuingAuthority());
                    info.setRegistrationBegin(truckAuditInfo.registrationBegin());
                    info.setRegistrationEnd(truckAuditInfo.registrationEnd());
                    info.setMobile(truckAuditInfo.mobile());

                    // oilType is stored as its string form, since the setter takes a String.
                    info.setOilType(String.valueOf(truckAuditInfo.oilType()));
                    callback.displayResult(41, info);
                    System.out.println("getTruckAuditInfo --> " + info);
                } else if (res.errCode() == 1073741831) {
                    Activity activity = (Activity) mContext;
                    toLoging(res, activity, callback);
                } else {
                    callback.displayResult(1, res.errMsg());

                }
            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }
        });
    }

	public void creditRechargeCommit(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		// This endpoint is given as a literal path instead of a string resource. appendRequesturl
		// still builds the full address from it.
		String url = Contsant.appendRequesturl(mContext, "/hyt/api/llzf/creditRechargeCommit.do");
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				// Both the credit recharge and the card commit replies parse the same CardRhRet
				// shape. On success they send a CardRhRetBean with code 0.
				CardRhRet cardRhRetGet = CardRhRet.getRootAsCardRhRet(ByteBuffer.wrap(response.body().bytes()));
	            Result res = cardRhRetGet.res();
	            if(res.errCode() == 0){
	            	CardRhRetBean rhRetBean = new CardRhRetBean(cardRhRetGet.orderId(), cardRhRetGet.price(), cardRhRetGet.discount(), 
	            			cardRhRetGet.points(), cardRhRetGet.truckResBalance(), cardRhRetGet.truckResPoint());
	    			callback.displayResult(0, rhRetBean);
	    		}else if(res.errCode() == 1073741831){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(1, res.errMsg());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}


	public void cardRHDataCommit(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.cardRHDataCommit1);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				CardRhRet cardRhRetGet = CardRhRet.getRootAsCardRhRet(ByteBuffer.wrap(response.body().bytes()));
	            Result res = cardRhRetGet.res();
	            if(res.errCode() == 0){
	            	CardRhRetBean rhRetBean = new CardRhRetBean(cardRhRetGet.orderId(), cardRhRetGet.price(), cardRhRetGet.discount(), 
	            			cardRhRetGet.points(), cardRhRetGet.truckResBalance(), cardRhRetGet.truckResPoint());
	    			callback.displayResult(0, rhRetBean);
	    		}else if(res.errCode() == 1073741831){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(1, res.errMsg());
				}                               
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}

	public void getBalanceDetail(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.getBalanceDetail);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				BalanceDetail rootAsBalanceDetailGet = BalanceDetail.getRootAsBalanceDetail(ByteBuffer.wrap(response.body().bytes()));
	            Result res = rootAsBalanceDetailGet.res();
	            if(res.errCode() == 0){
	            	AccountBook book = new AccountBook(rootAsBalanceDetailGet.id(),rootAsBalanceDetailGet.orderNo(),rootAsBalanceDetailGet.pay(),
	    					rootAsBalanceDetailGet.balance(),rootAsBalanceDetailGet.tradeType(),rootAsBalanceDetailGet.remark(),
	    					rootAsBalanceDetailGet.createdDate(), rootAsBalanceDetailGet.payPoints(), rootAsBalanceDetailGet.restPoints(),
	    					rootAsBalanceDetailGet.payType());
	            	// A single AccountBook entry is delivered with code 43.
	            	callback.displayResult(43, book);
	    		}else if(res.errCode() == 1073741831){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(1, res.errMsg());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}


	/**
	 * 查询省份
	 */
	public void getCiccProvince(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		// On success, code 4 carries a list of Province built from the region list. An empty
		// region list gives an empty list.
		String url = Contsant.appendRequesturl(mContext, R.string.getCiccProvince);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
				Result res = fbRegionList.res();

				System.out.println("RegionListLength:"+fbRegionList.RegionListLength());
				List<Province> ProvinceLists = new ArrayList<>();
				if(res.errCode() == 0){
					for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
						FBRegion region = fbRegionList.RegionList(i);

						// The region id is turned into a string, because Province keeps its id as
						// text.
						String regionId = String.valueOf(region.regionId());
						String name = region.regionName();
						// regionType must be a decimal integer string. Otherwise parseInt throws
						// NumberFormatException out of onResponse, and no result is delivered.
						int type = Integer.parseInt(region.regionType());

						Province province = new Province();
						province.setId(regionId);
						// Every province from this reply is marked as not deleted.
						province.setDelete(0);
						province.setType(type);
						province.setName(name);
						ProvinceLists.add(province);
					}
					System.out.println(ProvinceLists);
					callback.displayResult(4, ProvinceLists);
				}else if(res.errCode() == 1073741831){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(1, res.errMsg());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	
	}


	/**
	 * 查询城市
	 */
	public void getCiccCity(final String provinceId, final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.getCiccCity);
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
				Result res = fbRegionList.res();

				System.out.println("RegionListLength:" + fbRegionList.RegionListLength());
				List<Province> ProvinceLists = new ArrayList<>();
				if (res.errCode() == 0) {
					for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
						FBRegion region = fbRegionList.RegionList(i);

						region.longitude();

						Province province = new Province();

						province.setId(String.valueOf(region.regionId()));
						province.setName(region.regionName());
						// As with provinces, regionType must parse as an integer, or
						// NumberFormatException stops the whole list.
						province.setType(Integer.parseInt(region.regionType()));
						province.setLatitude(region.latitude());
						province.setLongitude(region.longitude());

						province.setParentId(provinceId);

						ProvinceLists.add(province);
					}
					// Cities are delivered with code 5, separate from the provinces' code 4, so
					// one callback can tell the two lists apart.
					callback.displayResult(5, ProvinceLists);
				} else if (res.errCode() == 1073741831) {
					Activity activity = (Activity) mContext;
					toLoging(res, activity, callback);
				} else {
					callback.displayResult(1, res.errMsg());
				}
			}

			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});

	}

}
