/*
 * Registers one provider route with the router, so a lookup by the module-provider interface name
 * yields TanluCardViewProvider, with path /tanlu/ui and group tanlu.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.pridator.module.tanlu.fragment.TanluCardViewProvider;

import java.util.Map;

public class ARouter$$Providers$$mogomoduletanlu implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.pridator.service.module.IMogoModuleProvider", RouteMeta.build(RouteType.PROVIDER, TanluCardViewProvider.class, "/tanlu/ui", "tanlu", null, -1, Integer.MIN_VALUE));
  }
}
