/*
 * Calls a SOAP service described by a SysExternalDataSource and turns one reply into a flat
 * DestinyMap of output values. executeExternalQuery gets a lazily built Dispatch, composes the
 * request from the query's input parameters, invokes the endpoint and reads the configured output
 * elements from the reply body. The Dispatch is built once from the data source's namespace,
 * service, port, endpoint and binding id, then reused for every later query on the same instance.
 * SOAP and web-service failures become a DestinyGlobalException with ErrorExtSource.
 */
package pl.qualanix.lib.externalsource;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPBinding;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorExtSource;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.SysExternalQuery;
import pl.qualanix.lib.option.definitions.domains.TableDomainWebserviceParametersPos;
import pl.qualanix.lib.option.definitions.sysconst.SysConstSoapTransportBinding;

public class WebserviceDataSource {

	/**
	 * Prefix given to every request element this class creates.
	 */
	private static final String DEFAULT_QNAME_PREFIX = "ns1";
	
	private Dispatch<SOAPMessage> dispatch;
	protected SysExternalDataSource dataSource;
	
	public WebserviceDataSource(SysExternalDataSource sysExternalDataSource) {
		this.dataSource = sysExternalDataSource;
	}
	
	
	/**
	 * On the first call it creates a Service for the service QName and adds a port with the
	 * endpoint address and the JAX-WS binding id mapped from the stored transport binding id. It
	 * then makes a MESSAGE-mode dispatch, which sends and receives whole SOAPMessage envelopes.
	 */
	protected Dispatch<SOAPMessage> getDispatchInstance() {
		if (this.dispatch == null) {
			String namespaceUri = this.dataSource.getNamespaceUri().asString();
			QName serviceName = new QName(namespaceUri, this.dataSource.getServiceName().asString());
			QName portName = new QName(namespaceUri, this.dataSource.getPortName().asString());
			String endpointAddress = this.dataSource.getEndpointAddress().asString();
			
			Service service = Service.create(serviceName); 
			String bindingId = SysConstSoapTransportBinding.getJaxWsSoapBindingId(this.dataSource.getSoapTransportBindingId().asLong());
			service.addPort(portName, bindingId, endpointAddress);
		    this.dispatch = service.createDispatch(portName, SOAPMessage.class, Service.Mode.MESSAGE);
		}
		
		return this.dispatch;
	}
	
	
	/**
	 * Each parameter's value is looked up in parameters by the parameter name, and its default
	 * value is used when that is empty. An ns1 element is added only when both the name and the
	 * final value are non-empty. Example: name qty, empty value, default 1 gives
	 * <ns1:qty>1</ns1:qty>; with no default nothing is added.
	 */
	private void putRequestParams(SOAPElement element, String namespaceUri, List<TableDomainWebserviceParametersPos> inputParamsList, DestinyMap parameters) throws SOAPException {
		for (TableDomainWebserviceParametersPos pos : inputParamsList) {
			String paramName = pos.name().asString();
			String paramValue = parameters.getPrimitive(paramName).asString();
			if (paramValue.isEmpty())
				paramValue = pos.defaultValue().asString();
			if (!paramName.isEmpty() && !paramValue.isEmpty()) {
				SOAPElement requestParam = element.addChildElement(new QName(namespaceUri, paramName, DEFAULT_QNAME_PREFIX));
				requestParam.addTextNode(paramValue);	
			}
		}
	}
	
	
	
	/**
	 * Input parameters are the ones of type 296. Binding id 294 puts the parameter elements
	 * directly into the SOAP body. Binding id 295 wraps them in a body element named after the
	 * operation, such as <ns1:getPrice><ns1:qty>1</ns1:qty></ns1:getPrice>. Any other id leaves
	 * the body empty.
	 */
	protected void composeRequest(SOAPMessage request, SysExternalQuery externalQuery, DestinyMap parameters) throws SOAPException {
		String namespaceUri = externalQuery.namespaceUri().asString();
		List<TableDomainWebserviceParametersPos> inputParamsList = externalQuery.parameters().getByType(new DestinyPrimitive(Long.valueOf(296L)));
		
	    request.getSOAPHeader();
	    SOAPBody body = request.getSOAPBody();
	    
		long idSoapParametersBinding = externalQuery.idSoapParametersBinding().asLong();
		if (idSoapParametersBinding == 294L) {
			putRequestParams(body, namespaceUri, inputParamsList, parameters);
		} else if (idSoapParametersBinding == 295L) {
			QName payloadName = new QName(namespaceUri, externalQuery.operationName().asString(), DEFAULT_QNAME_PREFIX);
			SOAPBodyElement payload = body.addBodyElement(payloadName);
			putRequestParams(payload, namespaceUri, inputParamsList, parameters);
		}	
	}
	
	
	
	
	/**
	 * Output parameters are the ones of type 297. With a response name, the first body child of
	 * that QName holds the values; if no such child exists, next() throws. Without one, the body
	 * itself is searched. For each parameter only the first matching child is read, and its text
	 * is stored under the parameter name. Parameters absent from the reply are left out of the
	 * result.
	 */
	protected DestinyMap processResponse(SOAPBody replyBody, SysExternalQuery externalQuery) {
		DestinyMap result = new DestinyMap();
		List<TableDomainWebserviceParametersPos> outputParamsList = externalQuery.parameters().getByType(new DestinyPrimitive(Long.valueOf(297L)));
		
		// czy istnieje root response 
		String namespaceUri = externalQuery.namespaceUri().asString();
		SOAPElement paramContainer;
		if (externalQuery.responseName().hasValue()) {
			// QName matching compares only the namespace URI and the local name, so the reply's
			// own prefix does not matter.
			QName responseName = new QName(namespaceUri, externalQuery.responseName().asString());
			paramContainer = (SOAPBodyElement) replyBody.getChildElements(responseName).next();
		} else {
			paramContainer = replyBody;
		}

		// pobieranie parametrów wyjściowych
		for (TableDomainWebserviceParametersPos pos : outputParamsList) {
			QName paramName = new QName(namespaceUri, pos.name().asString());
			Iterator childElIterator = paramContainer.getChildElements(paramName);
			SOAPElement element = null;
			if (childElIterator.hasNext()) {
				element = (SOAPElement)childElIterator.next();
			}
			if (element != null) {
				result.setParam(pos.name().asString(), new DestinyPrimitive(element.getTextContent()));
			}	
		}
		
		return result;
	}
	
	
	
	
	/**
	 * Taking the message factory from the dispatch's SOAP binding makes the request match the
	 * binding's SOAP version. SOAPException and WebServiceException raised while composing or
	 * invoking are wrapped, while processResponse runs outside the try.
	 */
	public DestinyMap executeExternalQuery(SysExternalQuery externalQuery, DestinyMap parameters) throws DestinyGlobalException {
		Dispatch<SOAPMessage> soapDispatch = this.getDispatchInstance();
		
		MessageFactory factory = ((SOAPBinding)soapDispatch.getBinding()).getMessageFactory();
		SOAPBody replyBody; 
		try {
			SOAPMessage request = factory.createMessage();
			
			// przygotowanie wiadomi request 
			this.composeRequest(request, externalQuery, parameters);
			
			// wykonanie zapytania
			SOAPMessage reply = soapDispatch.invoke(request);
			replyBody = reply.getSOAPBody();

		}
		catch (SOAPException e) {
			throw new DestinyGlobalException(new ErrorExtSource(e));
		} catch (WebServiceException e) {
			throw new DestinyGlobalException(new ErrorExtSource(e));
		}
	    
		// przetwarzanie wiadomosci odpowiedzi
		return this.processResponse(replyBody, externalQuery);
	}
	
}
