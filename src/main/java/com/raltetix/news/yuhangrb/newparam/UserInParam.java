package com.raltetix.news.yuhangrb.newparam;

public class UserInParam  {
}
