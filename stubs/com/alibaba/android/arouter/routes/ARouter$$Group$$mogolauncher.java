/* Route table of the launcher stand-ins (stubs/com/pridator/launcher), in ARouter's generated form. */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pridator.launcher.ImageLoaderService;
import com.pridator.launcher.LauncherServices;
import com.pridator.launcher.MapServices;
import com.pridator.launcher.NetworkService;

import java.util.Map;

public class ARouter$$Group$$mogolauncher implements IRouteGroup {
  static final String[] GROUPS = {"mapservices", "imageloader", "networkservices", "cardmanager", "registercenter",
      "datamanager", "intentmanager", "statusmanager", "utils", "fragmentmanager"};

  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike ARouter's generated tables, one per group, this one holds every group's paths, so the
    // first group ARouter loads brings them all.
    put(atlas, MapServices.class, "/mapservices/api");
    put(atlas, ImageLoaderService.class, "/imageloader/api");
    put(atlas, NetworkService.class, "/networkservices/api");
    for (String path : new String[]{"/cardmanager/api", "/registercenter/api", "/datamanager/api",
        "/intentmanager/api", "/statusmanager/api", "/utils/analytics", "/fragmentmanager/api"}) {
      put(atlas, LauncherServices.class, path);
    }
  }

  private static void put(Map<String, RouteMeta> atlas, Class<?> destination, String path) {
    String group = path.substring(1, path.indexOf('/', 1));
    atlas.put(path, RouteMeta.build(RouteType.PROVIDER, destination, path, group, null, -1, -2147483648));
  }
}
