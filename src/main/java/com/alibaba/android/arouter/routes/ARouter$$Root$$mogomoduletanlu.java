package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Generated route table. Maps the group of every route of this module to its group table.
 */
public class ARouter$$Root$$mogomoduletanlu implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("tanlu", ARouter$$Group$$tanlu.class);
  }
}
