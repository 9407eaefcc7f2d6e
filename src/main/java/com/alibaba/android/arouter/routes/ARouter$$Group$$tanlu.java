/*
 * Registers the single route of group "tanlu": "/tanlu/ui" as a provider route to
 * TanluCardViewProvider, reached through the root table that maps "tanlu" to this class when the
 * host navigates to "/tanlu/ui".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pridator.module.tanlu.fragment.TanluCardViewProvider;

import java.util.Map;

/**
 * Generated route table of group "tanlu": the path of TanluCardViewProvider's @Route.
 */
public class ARouter$$Group$$tanlu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tanlu/ui", RouteMeta.build(RouteType.PROVIDER, TanluCardViewProvider.class, "/tanlu/ui", "tanlu", null, -1, Integer.MIN_VALUE));
  }
}
