/*
 * Shows one of three fixed Spanish legal texts (cookies, privacy, terms of use) in a title view
 * and an HTML-rendered body view. The launching intent picks the text through boolean extras.
 * onCreate runs in a fixed order: it inflates the layout, calls GlobalFunctions.crashHandle, looks
 * up the two views, and starts d_2.check with a listener that wraps a PolicyPiracyCallback. Only
 * then does it choose the text, set the plain title and convert the body with Html.fromHtml, using
 * the overload that fits the device's API level. onPause finishes the activity, so each visit gets
 * a fresh instance. The public piracyChecker field is never assigned here; onDestroy calls b on it
 * only when code outside this class has stored one.
 */
package com.fentalia.like.views.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.d_2;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.fentalia.like.R;
import com.fentalia.like.globals.GlobalFunctions;

import app.like.ui.PolicyPiracyCallback;
import app.like.ui.PolicyGitListener;

public class PolicyActivity extends AppCompatActivity{
    /**
     * Body view. It receives the styled text that Html.fromHtml builds from the chosen HTML
     * string, so its paragraph spacing follows the HTML mode chosen at the end of onCreate.
     */
    public TextView policyView;
    /**
     * Title view. It receives plain text, not HTML, which is why the three titles below hold
     * literal accented characters while the bodies use entities such as &oacute;.
     */
    public TextView headerView;
    /**
     * Public and never assigned in this class, so it stays null unless code elsewhere sets it.
     * onDestroy tests for null before calling b, so leaving it unset is handled.
     */
    public PiracyChecker piracyChecker;

    /**
     * Does all of its work in one pass and reads nothing from savedInstanceState. The page shown
     * depends only on the intent extras, so a recreated instance with the same intent shows the
     * same title and body.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate has to run before setContentView so that the AppCompat delegate is ready
        // to inflate and host the layout.
        super.onCreate(savedInstanceState);
        // Both view ids looked up below must exist in activity_policy. If one were missing,
        // findViewById would return null and the later setText on that field would throw a
        // NullPointerException.
        setContentView(R.layout.activity_policy);
        // Placed after the layout is set but before the view lookups and the check call, so
        // whatever crashHandle sets up is already in effect for the rest of onCreate.
        GlobalFunctions.crashHandle();
        // The casts assume both ids resolve to TextView or a subclass of it. Any other view type
        // under these ids would throw ClassCastException at this point, before the check call is
        // reached.
        policyView = (TextView) findViewById(R.id.textView_policy_full);
        headerView = (TextView) findViewById(R.id.policy_header);
        Intent callerIntent = getIntent();
        // Each getBooleanExtra defaults to false when the extra is absent, so an intent carrying
        // none of the three falls through to the final else and shows a blank page. When several
        // are true, the if chain below gives cookies priority, then privacy, then terms. For
        // example, IS_PRIVACY and IS_TERMS both true shows the privacy text, and all three true
        // shows the cookie text.
        boolean isPrivacy = callerIntent.getBooleanExtra("IS_PRIVACY", false);
        boolean isCookie = callerIntent.getBooleanExtra("IS_COOKIE", false);
        // IS_TERMS matters only when both IS_COOKIE and IS_PRIVACY are false or missing.
        boolean isTerms = callerIntent.getBooleanExtra("IS_TERMS", false);
        // Read once from the resources and handed only to PolicyPiracyCallback; nothing else in
        // this activity uses the value.
        final String validEmail = getResources().getString(R.string.download_valid);
        // The callbacks are chained. PolicyPiracyCallback is wrapped by PolicyGitListener, and
        // only the listener reaches d_2.check. Each constructor receives this activity for
        // both of its first two parameters.
        PolicyPiracyCallback callback = new PolicyPiracyCallback(PolicyActivity.this, PolicyActivity.this, validEmail);
        PolicyGitListener realCallback = new PolicyGitListener(PolicyActivity.this, PolicyActivity.this, callback);
        // The third argument is the literal false. check is called as a statement and its result
        // is not used, so the title and body below are set without waiting on or reading anything
        // from this call.
        d_2.check(PolicyActivity.this, realCallback, false);
        // Both strings start empty so that every branch, including the one for no recognised flag,
        // leaves them defined for the setText calls at the end. An empty title then overwrites any
        // placeholder text the layout gave headerView.
        String policyTitle = "";
        String policy = "";

        if (isCookie) {
            // The title is plain text, so its accented characters are written as they are rather
            // than as HTML entities.
            policyTitle = "Política de cookies";
            // The body is HTML. Paragraphs use <p>, headings use <strong>, and accents are
            // entities such as &oacute;. Embedded double quotes are escaped as \" for Java. A raw
            // '<' or '&' added here would be parsed as markup.
            policy = "<p>Las cookies son peque&ntilde;os archivos de texto o datos que se almacenan en su ordenador o dispositivo m&oacute;vil (como, por ejemplo, un smartphone, Tablet o televisi&oacute;n conectada) durante tu recorrido por las p&aacute;ginas o por la aplicaci&oacute;n, y sirven para almacenar informaci&oacute;n sobre tu visita. Una cookie suele contener el nombre de la p&aacute;gina web de la que procede, la \"vida\" de la cookie (esto es, el periodo de tiempo que la cookie permanecer&aacute; en su dispositivo) y un valor, que suele ser un n&uacute;mero &uacute;nico generado aleatoriamente.</p>" +
                    "<p>Utilizamos cookies en su dispositivo para permitirnos monitorear el uso que haga del sitio. No se intenta conocer la identidad de los usuarios individuales, a menos que se tomen medidas para la identificaci&oacute;n del visitante por medio de un procedimiento de &ldquo;aceptaci&oacute;n expl&iacute;cita a participar&rdquo;</p>" +
                    "<p>Las cookies se utilizan para mejorar la utilidad de nuestro sitio en beneficio de nuestros usuarios. Si no acepta las cookies, es posible que no pueda utilizar algunas partes de nuestro Servicio.</p>" +
                    "<p>Nuestro prop&oacute;sito principal al recopilar informaci&oacute;n de tr&aacute;fico es optimizar la utilidad del servicio que brindamos a los visitantes de nuestro sitio. La informaci&oacute;n de tr&aacute;fico tambi&eacute;n nos permite mejorar la experiencia global del usuario en nuestro sitio. La informaci&oacute;n de tr&aacute;fico de datos puede identificar a los visitantes individuales en combinaci&oacute;n con la informaci&oacute;n personal proporcionada anteriormente.</p>" +
                    "<p>Los Usuarios que completen el proceso de registro o hayan iniciado sesi&oacute;n con sus datos de acceso podr&aacute;n acceder a servicios personalizados y adaptados a sus preferencias seg&uacute;n la informaci&oacute;n personal suministrada en el momento del registro y la almacenada en la Cookie de su navegador.</p>" +
                    "<p><strong>Navegar por nuestro sitio supone que se puedan instalar los siguientes tipos de Cookies:</strong></p>" +
                    "<p><strong>DE RENDIMIENTO:</strong> Estas Cookies se utilizan para mejorar tu experiencia de navegaci&oacute;n y optimizar el funcionamiento de nuestro sitio. Almacenan configuraciones de servicios para que no tengas que reconfigurarlos cada vez que nos visitas.</p>" +
                    "<p><strong>Ejemplos:</strong></p>" +
                    "<p>Ajustes de volumen de reproductores de v&iacute;deo o sonido.</p>" +
                    "<p>Velocidades de transmisi&oacute;n de v&iacute;deo &oacute;ptimas.</p>" +
                    "<p><strong>DE GEOLOCALIZACI&Oacute;N:</strong> Estas Cookies se utilizan para almacenar datos de geolocalizaci&oacute;n del ordenador o dispositivo para ofrecerte contenidos y servicios m&aacute;s adecuados.</p>" +
                    "<p>Ejemplos:</p>" +
                    "<p>Contenidos ajustados al pa&iacute;s, ciudad, idioma, etc.</p>" +
                    "<p><strong>DE REGISTRO: </strong>Las Cookies de registro se crean al registrarte o cuando inicias sesi&oacute;n en uno de nuestros sitios web.</p>" +
                    "<p>Ejemplos:</p>" +
                    "<p>Puedes mantenerte autenticado, aunque cierres el navegador, as&iacute; cuando vuelvas seguir&aacute;s identificado a menos que te desconectes o cierres la sesi&oacute;n.</p>" +
                    "<p>Para acceder a ciertas zonas de nuestros sitios.</p>" +
                    "<p><strong>ANAL&Iacute;TICAS:</strong> Estas Cookies recopilan informaci&oacute;n de tu experiencia de navegaci&oacute;n en nuestro sitio de forma totalmente an&oacute;nima. &ndash; Podemos contabilizar el n&uacute;mero de visitantes de la p&aacute;gina o los contenidos m&aacute;s vistos.</p>" +
                    "<p>Ejemplos:</p>" +
                    "<p>Podemos saber si el usuario que est&aacute; accediendo es nuevo o repite visita.</p>" +
                    "<p>Esa informaci&oacute;n puede ayudarnos a mejorar la navegaci&oacute;n y darte un mejor servicio.</p>" +
                    "<p><strong>DE PUBLICIDAD:</strong> Estas Cookies recogen informaci&oacute;n sobre los anuncios mostrados a cada usuario an&oacute;nimo en &eacute;l sitio. &ndash; Adaptar la publicidad al tipo de dispositivo desde el que el usuario se est&aacute; conectando.</p>" +
                    "<p>Ejemplos:</p>" +
                    "<p>Proporcionar anuncios gestionados a trav&eacute;s de terceros (&ldquo;Ad<a href=\"https://support.google.com/admob/answer/6128543?hl=en\">Mob</a>, Mopub, FAN, etc.&rdquo;)</p>" +
                    "<p>Ofrecerte publicidad de inter&eacute;s con base en tus h&aacute;bitos de navegaci&oacute;n.</p>" +
                    "<p>Algunos servicios de&nbsp;Like!&nbsp;pueden utilizar conectores con diversas redes sociales: Facebook, Twitter, Google, etc. Al utilizar el registro social, autorizas a la red social a almacenar una Cookie persistente. Esta Cookie recuerda tu identificaci&oacute;n en el servicio, haciendo mucho m&aacute;s r&aacute;pido el acceso en siguientes visitas. Esta Cookie puede ser eliminada, y adem&aacute;s, puedes anular los permisos de acceso de los servicios de&nbsp;Like&nbsp;desde la configuraci&oacute;n de privacidad de la red social concreta.</p>" +
                    "<p>Al navegar y continuar en nuestro Sitio estar&aacute; consintiendo el uso de las Cookies en las condiciones contenidas en la presente Pol&iacute;tica de Cookies.</p>" +
                    "<p><strong>La finalidad que tienen las cookies que utilizamos para personalizar tu navegaci&oacute;n en cuanto a contenidos, servicios y publicidad son:</strong></p>" +
                    "<p><strong>Acceso y almacenamiento de datos:</strong> Tener acceso a informaci&oacute;n no sensible de su dispositivo y poder almacenarla, tales como identificadores de publicidad u otros identificadores del dispositivo, incluyendo cookies o tecnolog&iacute;as similares.</p>" +
                    "<p><strong>Personalizaci&oacute;n:</strong> Conocer los contenidos que te interesan y procesarlo para poder personalizar tu experiencia con nosotros y buscar campa&ntilde;as de publicidad o servicios que puedan estar basadas en lo que te interesa.</p>" +
                    "<p><strong>Publicidad:</strong> Segmentaci&oacute;n, resultados y operativa: Registrar tus interacciones con la publicidad con el fin de poder informar de los resultados a los anunciantes y optimizar las campa&ntilde;as en el futuro. Esto incluye poder registrar las campa&ntilde;as que ha visto, con cuales ha interactuado (por ejemplo, con un clic o terminando en una compra)</p>" +
                    "<p><strong>Contenidos:</strong> Segmentaci&oacute;n, resultados y optimizaci&oacute;n: Registrar tus interacciones con el contenido con el fin de poder hacer un seguimiento de las propuestas de contenidos o servicios que te hacemos y las mejoras de producto.</p>" +
                    "<p><strong>Medici&oacute;n:</strong> Recoger la informaci&oacute;n del uso de contenido y la combinaci&oacute;n con la informaci&oacute;n previa con la finalidad exclusiva de medir y analizar el consumo de contenidos y servicios.</p>" +
                    "<p>Ni este sitio ni sus representantes legales se hacen responsables ni del contenido ni de la veracidad de las pol&iacute;ticas de privacidad que puedan tener los terceros mencionados en esta pol&iacute;tica de&nbsp;cookies.</p>" +
                    "<p>Es posible que actualicemos la Pol&iacute;tica de Cookies de nuestro Sitio, por ello le recomendamos revisar esta pol&iacute;tica cada vez que acceda a nuestro Sitio con el objetivo de estar adecuadamente informado sobre c&oacute;mo y para qu&eacute; usamos las cookies.</p>";
        } else if (isPrivacy) {
            // Selected only when IS_COOKIE is false. Like the other titles, it goes to headerView
            // unchanged.
            policyTitle = "Política de privacidad";
            // Anchors in this body become link spans when Html.fromHtml parses it. This activity
            // sets no movement method on policyView, so whether tapping them opens anything
            // depends on how the layout configures the view. Escaped quotes inside the href
            // attributes keep the Java literal intact while giving the HTML parser quoted
            // attribute values.
            policy = "<p>Este servicio est&aacute; dise&ntilde;ado para ser utilizado gratuitamente y est&aacute; siendo apoyado por publicidad, Si decides usar nuestro Servicio, entonces acepta la recopilaci&oacute;n y el uso de la informaci&oacute;n en relaci&oacute;n con esta pol&iacute;tica.</p>" +
                    "<p>Los t&eacute;rminos utilizados en esta Pol&iacute;tica de privacidad tienen los mismos significados que en nuestros T&eacute;rminos y condiciones, que est&aacute;n disponibles en Like! a menos que se defina lo contrario en esta Pol&iacute;tica de Privacidad.</p>" +
                    "<p>Para una mejor experiencia, mientras usamos nuestro Servicio, es posible que le solicitemos que nos proporcione cierta informaci&oacute;n de identificaci&oacute;n personal.&nbsp;Nosotros recopilaremos y utilizaremos la informaci&oacute;n que solicitamos como se describe en esta pol&iacute;tica de privacidad.</p>" +
                    "<p>Podemos requerir el consentimiento del usuario antes de comenzar a recopilar esta informaci&oacute;n.</p>" +
                    "<p>Like! Utiliza servicio de terceros que pueden recopilar informaci&oacute;n utilizada para identificarlo como son <a href=\"https://www.google.com/policies/privacy/\">Servicios de Google Play</a>.</p>" +
                    "<p>Enlace a la pol&iacute;tica de privacidad de los proveedores de servicios de terceros utilizados por la aplicaci&oacute;n Like!</p>" +
                    "<p><a href=\"https://www.google.com/policies/privacy/\">Servicios de Google Play</a>:</p>" +
                    "<p><a href=\"https://policies.google.com/privacy\">https://policies.google.com/privacy</a></p>" +
                    "<p>Enlaces a Terceros, este sitio pudiera contener enlaces a otros sitios que pudieran ser de su inter&eacute;s. Una vez que usted de clic en estos enlaces y abandone nuestra p&aacute;gina, ya no tenemos control sobre al sitio al que es redirigido y por lo tanto no somos responsables de los t&eacute;rminos o privacidad ni de la protecci&oacute;n de sus datos en esos otros sitios terceros. Dichos sitios est&aacute;n sujetos a sus propias pol&iacute;ticas de privacidad por lo cual es recomendable que los consulte para confirmar que usted est&aacute; de acuerdo con estas.</p>" +
                    "<p>El identificador de publicidad solo debe utilizarse para publicidad y an&aacute;lisis de usuarios.&nbsp;El estado de la configuraci&oacute;n de \"Exclusi&oacute;n de publicidad basada en intereses\" o \"Exclusi&oacute;n de personalizaci&oacute;n de anuncios\" debe verificarse en cada acceso de la ID.</p>" +
                    "<p>El identificador de publicidad no debe estar conectado a informaci&oacute;n de identificaci&oacute;n personal o asociado con ning&uacute;n identificador de dispositivo persistente sin el consentimiento expl&iacute;cito del usuario.</p>" +
                    "<p>Si se restablece, un nuevo identificador de publicidad no debe estar conectado a un identificador de publicidad anterior o datos derivados de un identificador de publicidad anterior sin el consentimiento expl&iacute;cito del usuario.&nbsp;Adem&aacute;s, debe cumplir con la configuraci&oacute;n de \"Opci&oacute;n de no publicidad basada en intereses\" o \"Exclusi&oacute;n de la personalizaci&oacute;n de anuncios\" de un usuario.&nbsp;Si un usuario ha habilitado esta configuraci&oacute;n, no puede utilizar el identificador de publicidad para crear perfiles de usuario con fines publicitarios o para orientar a usuarios con publicidad personalizada.&nbsp;Las actividades permitidas incluyen publicidad contextual, limitaci&oacute;n de frecuencia, seguimiento de conversiones, informes y seguridad y detecci&oacute;n de fraudes.</p>" +
                    "<p>&nbsp;La recopilaci&oacute;n y el uso del identificador de publicidad y el compromiso con estos t&eacute;rminos se deben divulgar a los usuarios en una notificaci&oacute;n de privacidad legalmente adecuada.</p>" +
                    "<p>Quiero informar a los usuarios que contamos con Servicio de terceros que tienen acceso a su Informaci&oacute;n personal, el motivo es realizar las tareas asignadas a ellos en nuestro nombre por ejemplo para facilitar nuestro Servicio.&nbsp;Sin embargo, est&aacute;n obligados a no divulgar o utilizar la informaci&oacute;n para ning&uacute;n otro prop&oacute;sito.</p>" +
                    "<p><strong>Seguridad</strong></p>" +
                    "<p>Valoramos su confianza al proporcionarnos su informaci&oacute;n personal, por lo que nos esforzamos por utilizar medios comercialmente aceptables para protegerla. Pero recuerde que ning&uacute;n m&eacute;todo de transmisi&oacute;n a trav&eacute;s de Internet o de almacenamiento electr&oacute;nico es 100% seguro y confiable, y no puedo garantizar su seguridad absoluta.</p>" +
                    "<p><strong>Enlaces a otros sitios</strong></p>" +
                    "<p>Este servicio puede contener enlaces a otros sitios. Si hace clic en un enlace de terceros, se le dirigir&aacute; a ese sitio. Tenga en cuenta que estos sitios externos no son operados por m&iacute;. Por lo tanto, le recomiendo encarecidamente que revise la Pol&iacute;tica de privacidad de estos sitios web. No tengo control ni asumo ninguna responsabilidad por el contenido, las pol&iacute;ticas de privacidad o las pr&aacute;cticas de los sitios o servicios de terceros.</p>" +
                    "<p><strong>Privacidad de los ni&ntilde;os</strong></p>" +
                    "<p>Estos Servicios no se dirigen a personas menores de 13 a&ntilde;os. No recojo a sabiendas informaci&oacute;n personal identificable de ni&ntilde;os menores de 13 a&ntilde;os. En el caso de que descubra que un ni&ntilde;o menor de 13 a&ntilde;os me ha proporcionado informaci&oacute;n personal, lo elimino de inmediato de nuestros servidores. Si usted es un padre o tutor y sabe que su hijo nos ha proporcionado informaci&oacute;n personal, comun&iacute;quese conmigo para que pueda realizar las acciones necesarias.</p>" +
                    "<p><strong>Cambios a esta pol&iacute;tica de privacidad</strong></p>" +
                    "<p>Cualquier cambio o actualizaci&oacute;n de esta pol&iacute;tica ser&aacute; publicada en este sitio. Nos reservamos el derecho a modificar esta pol&iacute;tica de privacidad en cualquier momento por lo que le recomendamos y enfatizamos revisar continuamente esta p&aacute;gina para asegurarse que est&aacute; de acuerdo con dichos cambios. Estos cambios entrar&aacute;n en vigencia inmediatamente despu&eacute;s de su publicaci&oacute;n en esta p&aacute;gina.</p>" +
                    "<p>Cont&aacute;ctenos si tiene alguna pregunta o sugerencia acerca de mi Pol&iacute;tica de privacidad, no dude en ponerse en contacto conmigo.</p>";
        } else if (isTerms) {
            // Reached only when neither IS_COOKIE nor IS_PRIVACY is true.
            policyTitle = "Términos y condiciones de uso";
            // Uses the same markup rules as the other two bodies. Each &nbsp; entity is parsed
            // into a no-break space, so the view will not wrap the line at that point.
            policy = "<p>El presente documento establece las condiciones mediante las cuales se regir&aacute; el uso de la aplicaci&oacute;n Like!</p>" +
                    "<p>El usuario se compromete a leer los t&eacute;rminos y condiciones aqu&iacute; establecidas, previamente a la descarga de la aplicaci&oacute;n de Like, por tanto, en caso de realizar la instalaci&oacute;n y aceptaci&oacute;n se entiende que cuenta con el conocimiento integral de este documento y la consecuente aceptaci&oacute;n de la totalidad de sus estipulaciones. En caso que el usuario no acepte o este en desacuerdo no contar&aacute; con autorizaci&oacute;n para el uso de los servicios que existen o puedan ofrecerse en el sitio, este debe retirarse en forma inmediata, y abstenerse de ingresar nuevamente, sin perjuicio de ser personalmente responsable de la utilizaci&oacute;n indebida o sin autorizaci&oacute;n del sitio.</p>" +
                    "<p>El Usuario reconoce que el ingreso de su informaci&oacute;n personal, y los datos que contiene la aplicaci&oacute;n a su disposici&oacute;n respecto a los productos activos, la realizan de manera voluntaria, quienes optan por acceder a esta aplicaci&oacute;n, lo hacen por iniciativa propia y son responsables del cumplimiento de las leyes locales, en la medida en que dichas leyes sean aplicables en su correspondiente pa&iacute;s. En caso de que se acceda por parte de menores de edad, deben contar con la supervisi&oacute;n de un adulto en todo momento desde la descarga y durante el uso de la aplicaci&oacute;n, en el evento en que no se cumpla esta condici&oacute;n, le agradecemos no hacer uso de la aplicaci&oacute;n.</p>" +
                    "<p>El usuario deber&aacute; contar con un dispositivo m&oacute;vil inteligente (Smartphone) o Tableta con sistema operativo Android, cualquiera de estos con acceso a internet, ambos seguros y confiables.&nbsp;Like, no ser&aacute; responsable por la seguridad de los equipos Smartphone propiedad de los usuarios utilizados para el acceso al sitio, ni por la disponibilidad del servicio en los dispositivos en los cuales se descargue la aplicaci&oacute;n.</p>" +
                    "<p>En la forma permitida por la ley, los materiales de la aplicaci&oacute;n se suministran sin garant&iacute;a de ning&uacute;n g&eacute;nero, expresa o impl&iacute;cita, incluyendo sin limitaci&oacute;n las garant&iacute;as de calidad satisfactoria, comerciabilidad, adecuaci&oacute;n para un fin particular o no infracci&oacute;n, por tanto,&nbsp;Like&nbsp;no garantiza el funcionamiento adecuado en los distintos sistemas operativos o dispositivos en los cuales se haga uso de la aplicaci&oacute;n.</p>" +
                    "<p>El acceso a la aplicaci&oacute;n Like, supone que el usuario reconoce ha aceptado y consentido sin reservas de las presentes condiciones de uso. El usuario dispondr&aacute;, una vez registrado, de un nombre de usuario y una contrase&ntilde;a que le permitir&aacute; el acceso personalizado, confidencial y seguro a su cuenta personal dentro del sitio. Est&aacute; prohibido su utilizaci&oacute;n por otra persona distinta al mismo.</p>" +
                    "<p>&nbsp;El registro como usuario tendr&aacute; por finalidad establecer la identidad e informaci&oacute;n de contacto del usuario, que permita evitar usos indebidos.&nbsp;Cuando la informaci&oacute;n suministrada no atienda a las circunstancias reales de quien la brinda, se considera tal usuario incurso en incumplimiento de estas Condiciones Generales, siendo responsable por todos los perjuicios que derivan para Like o terceros como consecuencia de tal falta de veracidad o exactitud.</p>" +
                    "<p>&nbsp;El usuario reconoce que la Aplicaci&oacute;n funcionar&aacute; a trav&eacute;s de internet y redes m&oacute;viles, por lo que la calidad y disponibilidad de la Aplicaci&oacute;n podr&aacute;n verse afectadas por factores ajenos.</p>" +
                    "<p>Todo el contenido ha sido exclusivamente sacado de sitios p&uacute;blicos de Internet, por lo que este material es considerado de libre distribuci&oacute;n. En ning&uacute;n art&iacute;culo legal se menciona la prohibici&oacute;n de material libre por lo que este sitio no infringe en ning&uacute;n caso la ley. Si alguien tiene alguna duda o problema al respecto, no dude en ponerse en contacto con nosotros.</p>" +
                    "<p>Puede contactarnos, si tiene alguna pregunta o sugerencia sobre nuestros T&eacute;rminos y Condiciones, no dude en ponerse en contacto desde nuestro sitio en Google Play.</p>";
        } else {
            // Reached when none of the three extras is true. policyTitle keeps its empty starting
            // value and policy stays empty, so Html.fromHtml gets an empty string and both views
            // end up blank rather than keeping layout text.
            policy = "";
        }
        // Set after the branch chain, so every path writes the header exactly once, with an empty
        // string in the no-flag case.
        headerView.setText(policyTitle);
        // The two-argument Html.fromHtml exists only from API 24 (N); older devices have only the
        // one-argument form, so the check picks whichever exists at run time.
        // FROM_HTML_MODE_COMPACT puts a single newline between block elements such as <p>. A body
        // of three paragraphs therefore shows one line break between each pair on API 24 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            policyView.setText(Html.fromHtml(policy, Html.FROM_HTML_MODE_COMPACT));
        } else {
            // The one-argument form behaves like the legacy mode, which separates <p> blocks with
            // two newlines. The same three-paragraph body therefore shows a blank line between
            // paragraphs on devices below API 24.
            policyView.setText(Html.fromHtml(policy));
        }
    }

    /**
     * Runs after finish from onPause has taken effect, and also on any other destruction of this
     * instance. It is the only place that reads piracyChecker.
     */
    @Override
    public void onDestroy() {
        // The superclass is called first, and the checker is handled afterwards.
        super.onDestroy();
        // b is called only when a checker has been stored in the public field. Since this class
        // never assigns it, the call depends entirely on outside code, and with nothing stored
        // destruction just goes through the superclass.
        if (piracyChecker != null) piracyChecker.b();
    }

    /**
     * Calling finish() in onPause closes the screen as soon as it leaves the foreground, for
     * example when the user presses Home or another activity opens on top. Returning to the app
     * then shows the previous screen, not this one. Opening it again goes through onCreate from
     * scratch, which repeats the d_2.check call.
     */
    @Override
    public void onPause() {
        // Activity requires the subclass to call super.onPause; without it the framework throws
        // SuperNotCalledException when the pause completes.
        super.onPause();
        // Asks the system to end this instance, which then goes through onStop and onDestroy,
        // where the piracyChecker test runs. Any activity started over this one, including one
        // opened by the listener passed to d_2.check, pauses it and therefore closes it.
        finish();
    }
}
