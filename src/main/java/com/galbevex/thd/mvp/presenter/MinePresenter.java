/*
 * Loads and updates the data behind the user's personal page through UserInfoModel,
 * SigninModelImpl and HomeModel, passing results to the view mostly by showResult with an integer
 * code. Several methods first ask UserUtils.isLogin. When logged out, loadUserInfo shows the
 * stored user, loadOrderCounts and refreshUserStats send null with their codes, and loadCenterInfo
 * and refreshUserFlags do nothing. refreshUserFlags and refreshUserStats copy selected server
 * fields into the stored UserBean and save it back. Codes are not unique: loadCenterInfo and
 * loadInvitation both send 1, and loadTaskCenter and refreshUserStats both send 10, so the view
 * must tell them apart by the data.
 */
package com.galbevex.thd.mvp.presenter;

import android.content.Context;

import com.galbevex.thd.mvp.api.UserInfoModel;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.OrderNumMsg;
import com.galbevex.thd.mvp.bean.SigninConfigBean;
import com.galbevex.thd.mvp.bean.SigninSuccessBean;
import com.galbevex.thd.mvp.bean.TaskCenterBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.MineContract;
import com.galbevex.thd.ui.home.HomeModel;
import com.galbevex.thd.ui.mine.signin.SigninModelImpl;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.Map;

public class MinePresenter extends BasePresenter<MineContract.MineView> {
  /**
   * mineApi serves user info, profile edits, order and refund counts, center info, member rights,
   * flags and stats. signinApi serves sign-in and the task center, and invitationApi serves only
   * the invitation info.
   */
  private UserInfoModel mineApi = new UserInfoModel();
  private final SigninModelImpl signinApi = new SigninModelImpl();
  private HomeModel invitationApi = new HomeModel();

  /**
   * These are public so the view can match the code it receives in showResult. The other codes
   * used here (0, 1, 9, 10, 11) are bare literals.
   */
  public static final int SIGNIN_CONFIG_CODE = 111;
  public static final int SIGNIN_SUCCESS_CODE = 222;

  /**
   * 更新用户信息
   */
  public void loadUserInfo(final Context context) {
    // When logged in, the server copy is fetched. When logged out, the stored user from
    // UserUtils.getUser goes to the view at once and no request is made.
    if (UserUtils.isLogin()) {
      mineApi.getUserInfo().compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context) {
          @Override
          protected void handleSuccess(BaseBean<UserBean> userBeanBaseBean) {
            onSuccess(userBeanBaseBean);
          }

          @Override
          protected void handleFailure(ThdException error) {
            getView().onError2(error);
          }

          protected void onSuccess(BaseBean<UserBean> model) {
            // The fetched user is handed to the view but is not saved here.
            getView().showUser(model.data);
          }
        });
    } else {
      getView().showUser(UserUtils.getUser());
    }
  }

  /**
   * common requests
   */
  public void postRequest(Context context, String type, Object... data) {
    // type and the varargs data go to the model unchanged, and the model decides what type
    // selects.
    mineApi.request(type, data).compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean>(this, context) {
        @Override
        protected void handleSuccess(BaseBean baseBean) {
          onSuccess(baseBean);
        }

        // Success is ignored, so the view hears back only on failure.
        protected void onSuccess(BaseBean stringBaseBean) {

        }

        @Override
        protected void handleFailure(ThdException error) {
          // A failure reaches the view only while it is attached. Apart from updateProfile, the
          // other methods call getView without this check.
          if (isViewAttached()) {
            getView().onError2(error);
          }
        }
      });
  }

  /**
   * 更新用户信息
   */
  public void updateProfile(Context context, Map<String, Object> data) {
    // The map goes whole to editUserInfo with no check of its keys or values.
    mineApi.editUserInfo(data).compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean>(this, context) {
        @Override
        protected void handleSuccess(BaseBean baseBean) {
          onSuccess(baseBean);
        }

        protected void onSuccess(BaseBean stringBaseBean) {
          // Success carries no data: the view gets null with code 11.
          getView().showResult(null, 11);
        }

        @Override
        protected void handleFailure(ThdException error) {
          if (isViewAttached()) {
            getView().onError2(error);
          }
        }
      });
  }

  /**
   * 获取订单数量
   */
  public void loadOrderCounts(Context context) {
    if (UserUtils.isLogin()) {
      mineApi.getOrderNum().compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver<BaseBean<OrderNumMsg>>(this, context) {
          @Override
          protected void handleSuccess(BaseBean<OrderNumMsg> orderNumMsgBaseBean) {
            onSuccess(orderNumMsgBaseBean);
          }

          @Override
          protected void handleFailure(ThdException error) {
            getView().onError2(error);
          }

          protected void onSuccess(BaseBean<OrderNumMsg> model) {
            // Kept final so the nested refund request can write its count into the same object.
            final OrderNumMsg data = model.data;
            // The view gets the order counts twice: first here without the refund count, then again
            // once orderState5 is filled.
            getView().showResult(data, 0);
            // The refund count is requested only after the order counts succeed. If it fails, the
            // first result stays shown. Its observer is given a new MinePresenter rather than this
            // one.
            mineApi.getRefundCount().compose(RxSchedulers.schedulersTransformer())
              .subscribe(new ResponseObserver<BaseBean<Integer>>(new MinePresenter(), context) {
                @Override
                protected void handleSuccess(BaseBean<Integer> integerBaseBean) {
                  onSuccess(integerBaseBean);
                }

                protected void onSuccess(BaseBean<Integer> result) {
                  // With null order data the refund count is dropped and no second result is sent.
                  if (data != null) {
                    data.orderState5 = result.data;
                    getView().showResult(data, 0);
                  }
                }

                @Override
                protected void handleFailure(ThdException error) {
                  getView().onError2(error);
                }
              });
          }
        });

    } else {
      // When logged out, the view still gets code 0 with null data and no request is made.
      getView().showResult(null, 0);
    }
  }

  /**
   * 获取乡情中心信息
   */
  public void loadCenterInfo(Context context) {
    // When logged out, the method returns without a request and without calling the view.
    if (UserUtils.isLogin()) {
      mineApi.getCkCenter().compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver<BaseBean<CkCenterBean>>(this, context) {
          @Override
          protected void handleSuccess(BaseBean<CkCenterBean> ckCenterBeanBaseBean) {
            onSuccess(ckCenterBeanBaseBean);
          }

          protected void onSuccess(BaseBean<CkCenterBean> model) {
            getView().showResult(model.data, 1);
          }

          @Override
          protected void handleFailure(ThdException error) {
            getView().onError2(error);
          }
        });
    }
  }

  /**
   * 获取我的邀请信息
   */
  public void loadInvitation(Context context) {
    // Runs without the login check that loadCenterInfo makes.
    invitationApi.getInvitationInfo().compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<InvitationBean.InvitationInfoBean>>(this, context) {
        @Override
        protected void handleSuccess(BaseBean<InvitationBean.InvitationInfoBean> invitationInfoBeanBaseBean) {
          onSuccess(invitationInfoBeanBaseBean);
        }

        protected void onSuccess(BaseBean<InvitationBean.InvitationInfoBean> model) {
          // Code 1 is the same as loadCenterInfo's, so only the InvitationInfoBean type sets this
          // result apart.
          getView().showResult(model.data, 1);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 获取会员权益
   */
  public void loadJudgeMember(Context context) {
    mineApi.getJudgeMember().compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<UserBean.JudgeMemberBean>>(this, context) {
        @Override
        protected void handleSuccess(BaseBean<UserBean.JudgeMemberBean> judgeMemberBeanBaseBean) {
          onSuccess(judgeMemberBeanBaseBean);
        }

        protected void onSuccess(BaseBean<UserBean.JudgeMemberBean> model) {
          // Member rights arrive with code 9.
          getView().showResult(model.data, 9);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 获取签到配置
   */
  public void loadSigninConfig(Context context) {
    signinApi.loadSigninConfig().compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<SigninConfigBean>>(this, context) {
        @Override
        protected void handleSuccess(BaseBean<SigninConfigBean> signinConfigBeanBaseBean) {
          onSuccess(signinConfigBeanBaseBean);
        }

        protected void onSuccess(BaseBean<SigninConfigBean> model) {
          getView().showResult(model.data, SIGNIN_CONFIG_CODE);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 签到
   */
  public void signIn(Context context) {
    signinApi.signIn().compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<SigninSuccessBean>>(this, context) {
        @Override
        protected void handleSuccess(BaseBean<SigninSuccessBean> signinSuccessBeanBaseBean) {
          onSuccess(signinSuccessBeanBaseBean);
        }

        protected void onSuccess(BaseBean<SigninSuccessBean> model) {
          getView().showResult(model.data, SIGNIN_SUCCESS_CODE);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 任务中心
   */
  public void loadTaskCenter(Context context, int pageSize, int pageCode) {
    // The two paging ints pass straight through in the same order, with no range check here.
    signinApi.loadTaskCenter(pageSize, pageCode).compose(RxSchedulers.schedulersTransformer())
      .subscribe(new ResponseObserver<BaseBean<TaskCenterBean>>(this, context) {
        @Override
        protected void handleSuccess(BaseBean<TaskCenterBean> taskCenterBeanBaseBean) {
          onSuccess(taskCenterBeanBaseBean);
        }

        protected void onSuccess(BaseBean<TaskCenterBean> model) {
          // Code 10 is shared with refreshUserStats.
          getView().showResult(model.data, 10);
        }

        @Override
        protected void handleFailure(ThdException error) {
          getView().onError2(error);
        }
      });
  }

  /**
   * 更新用户权限标签
   */
  public void refreshUserFlags(Context context) {
    if (UserUtils.isLogin()) {
      mineApi.getUserDetail()
        .compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context) {
          @Override
          protected void handleSuccess(BaseBean<UserBean> userBeanBaseBean) {
            onSuccess(userBeanBaseBean);
          }

          protected void onSuccess(BaseBean<UserBean> model) {
            // Only flagBuy, flagDel, flagSpeak, payPasswordStatus, flagBandingAli and
            // flagBandingWechat are copied into the stored user, so its other fields keep their
            // values. A null data leaves the stored user untouched.
            if (model.data != null) {
              UserBean userBean = UserUtils.getUser();
              userBean.flagBuy = model.data.flagBuy;
              userBean.flagDel = model.data.flagDel;
              userBean.flagSpeak = model.data.flagSpeak;
              userBean.payPasswordStatus = model.data.payPasswordStatus;
              userBean.flagBandingAli = model.data.flagBandingAli;
              userBean.flagBandingWechat = model.data.flagBandingWechat;
              // The stored user is saved with the new flags, but the view is not told.
              UserUtils.saveUser(userBean);
            }
          }

          // Failures are dropped: there is no toast, no view call, and the stored user is
          // unchanged.
          @Override
          protected void handleFailure(ThdException error) {
          }
        });
    }
  }

  /**
   * 更新用户统计数据
   */
  public void refreshUserStats(Context context) {
    if (UserUtils.isLogin()) {
      mineApi.getBrowseRecordNum()
        .compose(RxSchedulers.schedulersTransformer())
        .subscribe(new ResponseObserver<BaseBean<UserBean>>(this, context) {
          @Override
          protected void handleSuccess(BaseBean<UserBean> userBeanBaseBean) {
            onSuccess(userBeanBaseBean);
          }

          protected void onSuccess(BaseBean<UserBean> model) {
            // Only browseHistory, contentNum, goodsNum and storeNum are replaced. The stored user
            // is then saved and the same object goes to the view with code 10. Null data leaves
            // both the stored user and the view untouched.
            if (model.data != null) {
              UserBean userBean = UserUtils.getUser();
              if (model.data != null) {
                userBean.browseHistory = model.data.browseHistory;
                userBean.contentNum = model.data.contentNum;
                userBean.goodsNum = model.data.goodsNum;
                userBean.storeNum = model.data.storeNum;
              }
              UserUtils.saveUser(userBean);
              getView().showResult(userBean, 10);
            }
          }

          @Override
          protected void handleFailure(ThdException error) {
            getView().onError2(error);
          }
        });

    } else {
      // When logged out, code 10 arrives with null data and no request is made.
      getView().showResult(null, 10);
    }
  }
}
