/*
 * Central Retrofit setup for the app. A single, eagerly created instance reads three base URLs and
 * a test-mode flag from AppPrefs. createService then picks one of those URLs for each service
 * interface from its ServiceType annotation. The overrides feed the inherited
 * RetrofitServiceFactory with extra headers, an OkHttp builder with a longer read timeout and
 * optional certificate pinning, a converter chain that turns empty bodies into null before Gson
 * parsing, and an interceptor that rewrites headers only on open API requests. Each URL setter
 * keeps the field, the stored preference and the named base URL in the factory in step.
 */
package pe.ixtero;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.norsatix.android.network.api.RetrofitServiceFactory;
import com.norsatix.android.security.SensitiveObjectAdapterFactory;
import com.norsatix.android.ui.twowaybinding.ObservableAdapter;
import com.norsatix.android.ui.twowaybinding.ObservableObject;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.util.gsonadapter.LocalDateTypeAdapter;
import com.norsatix.peandroid.util.gsonadapter.OffsetDateTimeTypeAdapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

import pe.service.ServiceType;
import pe.braretro.AppPrefs;
import pe.braretro.NetUtils;
import pe.braretro.TimedToken;
import pe.galneno.AlternateAnnotationFieldExclusion;
import pe.galneno.AnnotationFieldExclusion;
import pe.h2.Flags;
import okhttp3.ResponseBody;
import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pe.valnelor.JsonConverterFactory;
import pe.misarex.OkHttp3HeaderInjector;
import pe.preferences.AppPreferences;
import retrofit2.Converter;
import retrofit2.Retrofit;
import pe.torranor.SessionState;
import pe.text.StringUtils;
import pe.calnovan.ViewUtils;

/**
 *	The API configuration.
 */
public class ApiConfig extends RetrofitServiceFactory
{
  /**
   * Built when the class initializes, so the constructor's preference read happens on first use of
   * ApiConfig; later preference changes are seen only after loadSettings runs again.
   */
  private static final ApiConfig instance = new ApiConfig();

  private String centralUrl;
  private String openApiUrl;
  private String pccRootUrl;
  private boolean testMode;

  private ApiConfig() {
    loadSettings();
  }

  public static ApiConfig getInstance()
  {
    return instance;
  }

  /**
   * Interceptor body: for requests that isApiUrl accepts, drops the User-Agent and Content-Type
   * headers and adds correlation headers through OkHttp3HeaderInjector; every other request passes
   * through unchanged.
   */
  private Response interceptRequest( Interceptor.Chain chain ) throws IOException
  {
    Request request = chain.request();
    if ( isApiUrl( request.url() ) )
    {
      Request.Builder builder = request.newBuilder()
        .removeHeader( "User-Agent" )
        .removeHeader( "Content-Type" );
      OkHttp3HeaderInjector.addCorrelationHeaders( builder );
      request = builder.build();
    }

    return chain.proceed( request );
  }

  public boolean isTestMode()
  {
    return testMode;
  }

  /**
   *
   * @param url the url to check
   * @return true if the url is on the open API host and its path starts with /api
   */
  public boolean isApiUrl( HttpUrl url )
  {
    // Reparses the current open API URL on each call, so a change made through setOpenApiUrl
    // applies to the next request; an unparsable URL or a null argument yields false. Example:
    // with the open API URL on host h, a request to h with path /api/orders matches, while the
    // same path on another host, or /v1/api on h, does not.
    HttpUrl apiUrl = HttpUrl.parse( getOpenApiUrl() );
    return apiUrl != null && url != null &&
        // host matches
        url.host().equals( apiUrl.host() ) &&
        // root path matches
        url.uri().getPath().startsWith( "/api" );
  }

  public boolean isPinningEnabled()
  {
    return AppPreferences
        .getInstance()
        .isPinningEnabled();
  }

  public void loadSettings()
  {
    // Each empty preference falls back on its own: the central and open API URLs use NetUtils
    // defaults for the application, and the PCC root uses a fixed URL literal.
    AppPrefs prefs =  AppPrefs.getInstance( PEApplication.getInstance() );
    String centralRootUrl = prefs.getCentralLoginUrl();
    String pccRoot = prefs.getLoginUrl();
    String openApiRootUrl = prefs.getOpenApiUrl();
    // testMode mirrors the central-login preference, which is the same preference setTestMode
    // writes.
    testMode = prefs.isCentralLoginEnabled();
    centralUrl = StringUtils.isEmpty( centralRootUrl ) ?
      NetUtils.getDefaultCentralLoginUrl( PEApplication.getInstance() ) :
      centralRootUrl;
    pccRootUrl = StringUtils.isEmpty( pccRoot ) ?
      "https://invalid" :
      pccRoot;
    openApiUrl = StringUtils.isEmpty( openApiRootUrl ) ? NetUtils.getDefaultOpenApiUrl( PEApplication.getInstance() ) : openApiRootUrl;
  }

  /**
   * Updates three places in order: the field read by getCentralUrl, the committed preference that
   * loadSettings reads back, and the factory's base URL under the same name createService passes
   * for type 1 services.
   */
  public void setCentralUrl( String baseUrl )
  {
    centralUrl = baseUrl;
    AppPrefs.getInstance( PEApplication.getInstance() ).setCentralLoginUrl( baseUrl ).commit();
    setBaseUrl( "BASE_URL_CENTRAL", baseUrl );
  }

  /**
   * Same three-step update as setCentralUrl, under the name createService uses for type 3
   * services.
   */
  public void setOpenApiUrl( String baseUrl )
  {
    openApiUrl = baseUrl;
    AppPrefs.getInstance( PEApplication.getInstance() ).setOpenApiUrl( baseUrl ).commit();
    setBaseUrl( "BASE_URL_OPENAPI", baseUrl );
  }

  /**
   * Same three-step update, under the name createService uses when a service has no matching
   * annotation type.
   */
  public void setPccRootUrl( String baseUrl )
  {
    pccRootUrl = baseUrl;
    AppPrefs.getInstance( PEApplication.getInstance() ).setLoginUrl( baseUrl ).commit();
    setBaseUrl( "BASE_URL_PCCROOT",  baseUrl );
  }

  /**
   * Changes only the field and the preference; no base URL in the factory is touched.
   */
  public void setTestMode( boolean test )
  {
    testMode = test;
    AppPrefs.getInstance( PEApplication.getInstance() ).setCentralLoginEnabled( test ).commit();
  }

  @Override
  public Map< String, String > getExtraHeaders()
  {
    // A fresh map on each call; the origin-app header is sent with an empty value, and the app id
    // is the package name.
    Map< String, String > map = new HashMap<>();
    map.put( "X-PCC-App-Name", "PE");
    map.put( "X-PCC-Origin-App", "" );
    map.put( "X-PCC-App-Id", PEApplication.getInstance().getPackageName() );
    return map;
  }

  @NonNull
  @Override
  public OkHttpClient.Builder newClientBuilder()
  {
    OkHttpClient.Builder builder = super.newClientBuilder();
    // Read timeout is raised to one minute on top of the inherited builder settings.
    builder.readTimeout( 1L, TimeUnit.MINUTES );
    // add cert pinner
    if ( isPinningEnabled() )
    {
      // Pinning is decided when the builder is made, so toggling the preference affects only
      // clients built afterwards. The three pins share one wildcard host pattern, and OkHttp
      // accepts the connection when any one of them matches the certificate chain.
      CertificatePinner pinner = new CertificatePinner.Builder()
          .add( "*.medapp.example", "sha256/8NAsdmKGuoYDpW/Zl+UUF9e7X/JTzJpncFARrxU5X3I=" )
          .add( "*.medapp.example", "sha256/pDpoM+cvgrIHQl1ZiArYG2U7PsBn/5dkr3lcif/gqMI=" )
          .add( "*.medapp.example", "sha256/bssmWf14HMRsVLqY2JCEUCql7GetVhiZm47iimidpQ8=" )
          .build();
      builder.certificatePinner( pinner );
    }
    return builder;
  }

  @Override
  public TimedToken getSession()
  {
    return SessionState.getInstance();
  }

  @NonNull
  @Override
  public List< Converter.Factory > getConverterFactories()
  {
    // The ObservableAdapter is bound to this exact parameterized type, so it handles
    // ObservableObject<String> fields and no other ObservableObject type.
    Type type = new TypeToken< ObservableObject< String > >() {}.getType();
    // AlternateAnnotationFieldExclusion applies both when reading and when writing JSON, while
    // AnnotationFieldExclusion applies only when writing.
    Gson gson = new GsonBuilder()
        .setDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ" )
        .registerTypeAdapterFactory( new SensitiveObjectAdapterFactory() )
        .registerTypeAdapter( type, new ObservableAdapter<>( String.class ) )
        .registerTypeAdapter( Date.class, new DateTypeAdapter() )
        .registerTypeAdapter( OffsetDateTime.class, new OffsetDateTimeTypeAdapter() )
        .registerTypeAdapter( LocalDate.class, new LocalDateTypeAdapter() )
        .setExclusionStrategies( new AlternateAnnotationFieldExclusion() )
        .addSerializationExclusionStrategy( new AnnotationFieldExclusion() )
        .create();
    List< Converter.Factory > list = new ArrayList<>();
    // Retrofit asks factories in list order, so the empty-body factory must come first; it
    // delegates every non-empty body to the next factory, the Gson one.
    list.add( new ApiConfig.NullBodyConverterFactory() );
    list.add( JsonConverterFactory.create( gson ) );
    return list;
  }

  @NonNull
  @Override
  public List< Interceptor > getInterceptors()
  {
    // The method reference adapts interceptRequest to Interceptor, so each request is checked
    // against this instance's current open API URL.
    return Collections.singletonList( this::interceptRequest );
  }

  @NonNull
  @Override
  public List< ConnectionSpec > getConnectionSpecs()
  {
    List< ConnectionSpec > result = super.getConnectionSpecs();
    // COMPATIBLE_TLS is added to the inherited specs only when ViewUtils.isTrue accepts
    // Flags.defaultDisabled.
    if ( ViewUtils.isTrue( Flags.defaultDisabled ) )
    {
      result.add( ConnectionSpec.COMPATIBLE_TLS );
    }
    return result;
  }

  public < T > T createService( Context context, Class< T > serviceType )
  {
    // The default is the PCC root. For a ServiceType annotation, type 1 selects central, 0 the
    // annotation's own url, and 3 the open API. Any other type keeps the default.
    String baseUrlName = "BASE_URL_PCCROOT";
    String baseUrl = getPccRootUrl();
    if ( serviceType.isAnnotationPresent( ServiceType.class ) )
    {
      ServiceType anno = serviceType.getAnnotation( ServiceType.class );
      int type = anno.type();
      switch ( type )
      {
        default:
          break;
        case 1:
          baseUrl = getCentralUrl();
          baseUrlName = "BASE_URL_CENTRAL";
          break;
        case 0:
          baseUrl = anno.url();
          baseUrlName = "BASE_URL_CUSTOM";
          break;
        case 3:
          baseUrl = getOpenApiUrl();
          baseUrlName = "BASE_URL_OPENAPI";
          break;

      }
    }
    // The name travels with the URL to getService; all type 0 services use the same
    // BASE_URL_CUSTOM name, even when their annotation URLs differ.
    return getService( context, serviceType, baseUrlName, baseUrl );
  }

  public String getCentralUrl()
  {
    return centralUrl;
  }

  public String getOpenApiUrl() { return openApiUrl; }

  public String getPccRootUrl()
  {
    return pccRootUrl;
  }

  /**
   * Returns null for empty response bodies instead of passing them to the next converter.
   */
  static class NullBodyConverterFactory
      extends Converter.Factory
  {

    /**
     * Looks up the converter that follows this factory once for each requested type, then wraps it
     * so that every body first goes through the length check.
     */
    @Override
    public Converter< ResponseBody, ? > responseBodyConverter( @NonNull final Type type,
        @NonNull final Annotation[] annotations, final Retrofit retrofit )
    {
      final Converter< ResponseBody, ? > delegate = retrofit.nextResponseBodyConverter( this,
          type,
          annotations );
      return body -> convertBody( delegate, body );
    }

    private static Object convertBody( final Converter< ResponseBody, ? > delegate, final ResponseBody body )
        throws IOException
    {
      // contentLength is 0 only for a body known to be empty; an unknown length, reported as -1,
      // still goes to the delegate.
      return body.contentLength() == 0L ?
        null :
        delegate.convert( body );
    }

  }
}
