package com.galbevex.thd.wheel.retrofit;

/**
 * 类说明：请求服务器路径地址
 */
public interface ApiPaths {

		//用户中心 -实名认证
		String realNameAuthUrl = "realNameAuth";
		//用户中心-上传 更新头像
		String editHeadImgUrl = "editHeadImg";
		//用户中心 -修改用户昵称
		String editNicknameUrl = "editNickname";
		//用户中心 -修改用户性别
		String editGenderUrl = "editGender";
		//用户中心 -修改用户生日
		String editBirthdayUrl = "editBirthday";
		//用户中心 -修改用户地区
		String editAreaUrl = "editArea";
		//用户中心 -修改用户城市
		String editCityUrl = "editCity";
		//用户中心 -修改用户邮件
		String editEmailUrl = "editEmail";
        //用户中心 -编辑二维码
        String editCodeUrl = "editCode";
        //添加好友
        String addFriendUrl = "friend/add";
        //修改好友状态
        String editFriendUrl = "friend/edit";
        //删除好友
        String deleteFriendUrl = "friend/del";
        //修改登录密码
        String modifyPasswordUrl = "app/api/modifiedPwd";
        //获取好友列表
        String friendUrl = "friend";
        //添加收货地址
        String addAddressUrl = "address/add";
        //编辑收货地址
        String editAddressUrl = "address/edit";
        //删除收货地址
        String deleteAddressUrl = "address/del";
        //绑定门店
        String bindStoreUrl = "bindStore";
        //解绑门店
        String unbindStoreUrl = "unbindStore";
        //修改手机号
        String changePhoneUrl = "app/api/changePhone";
}
