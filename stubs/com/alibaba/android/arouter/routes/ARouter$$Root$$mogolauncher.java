/* Route table of the launcher stand-ins (stubs/com/pridator/launcher), in ARouter's generated form: every group
 * of their paths maps to the one group table that holds them all. */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$mogolauncher implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    for (String group : ARouter$$Group$$mogolauncher.GROUPS) {
      routes.put(group, ARouter$$Group$$mogolauncher.class);
    }
  }
}
