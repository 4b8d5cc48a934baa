package app.config;

import com.elrizo.jiacommunity.model.response.ShopServerListPageResp;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 分页类
 */
public class PageConverter<T> extends n.f.i.a<ShopServerListPageResp<T>> {

  public PageConverter(Type type) {
    super(type);
  }

  @Override
  public ShopServerListPageResp<T> a(ResponseBody value) throws IOException {
    // Parses straight into ShopServerListPageResp with no code check, so failures are neither
    // toasted nor thrown.
    Type type = n.f.e.c.a(ShopServerListPageResp.class, this.a);
    ShopServerListPageResp<T> response = b(value, type);
    return response;
  }
}
